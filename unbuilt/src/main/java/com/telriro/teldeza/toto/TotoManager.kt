/*
 * Extension functions on Analytics that log the outcome of three Toto calls: getting config,
 * posting config and registering. Each failure logs the exception message as toto_response_code,
 * and each success logs the numeric response code as a string with the latency. Only the
 * get-config pair also updates eventTracker.nonInteractionTotoCalled and sends splash_timeout and
 * x_cache.
 */
package com.telriro.teldeza.toto

import core.Analytics

/**
 * error.message can be null, in which case toto_response_code is logged as null.
 */
fun Analytics.onGetTotoConfigFailed(error: Exception) {
    // Cleared here and set on success, so the flag follows the latest get-config outcome.
    eventTracker.nonInteractionTotoCalled = false
    logEvent(
        "TotoGetConfig",
        mapOf(
            "splash_timeout" to false,
            "toto_response_code" to error.message,
            "x_cache" to ""
        )
    )
}

/**
 * xcache is logged unchanged as x_cache, whereas the failure path always logs an empty string.
 */
fun Analytics.onGetTotoConfigSuccess(responseInfo: TotoApiResponseInfo, xcache: String) {
    eventTracker.nonInteractionTotoCalled = true
    eventTracker.track("First_toto_response", emptyMap())
    logEvent(
        "TotoGetConfig",
        mapOf(
            "splash_timeout" to false,
            "toto_response_code" to responseInfo.responseCode.toString(),
            "toto_latency" to responseInfo.responseTime,
            "x_cache" to xcache
        )
    )
}

fun Analytics.onPostTotoConfigFailed(error: Exception) {
    logEvent(
        "TotoPostConfig",
        mapOf("toto_response_code" to error.message)
    )
}

fun Analytics.onPostTotoConfigSuccess(responseInfo: TotoApiResponseInfo) {
    logEvent(
        "TotoPostConfig",
        mapOf(
            "toto_response_code" to responseInfo.responseCode.toString(),
            "toto_latency" to responseInfo.responseTime
        )
    )
}

fun Analytics.onTotoRegisterFailed(error: Exception) {
    logEvent(
        "TotoRegister",
        mapOf("toto_response_code" to error.message)
    )
}

fun Analytics.onTotoRegisterSuccess(responseInfo: TotoApiResponseInfo) {
    logEvent(
        "TotoRegister",
        mapOf(
            "toto_response_code" to responseInfo.responseCode.toString(),
            "toto_latency" to responseInfo.responseTime
        )
    )
}
