/*
 * Renders a Box from a map that describes a component. It reads the "children" and
 * "contentAlignment" entries, resolves brace-wrapped expressions with the hash or variable
 * evaluator, and passes each result through transformValue. The alignment name becomes a Compose
 * Alignment, with Center as the fallback. The modifier gets map-driven style and two remembered
 * container states, and each child map is rendered inside the Box.
 */
package app.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import expressions.evaluateHashExpression
import expressions.transformValue
import state.rememberContainerState
import variables.evaluateVariableExpression

@Composable
fun renderContainer(map: LinkedHashMap<String, Any?>, modifier: Modifier) {
    // A failing lookup is printed and treated as null, and a null value later falls back to an
    // empty list.
    val childrenResult = runCatching { map["children"] }
    childrenResult.exceptionOrNull()?.let { println("Error: ${it.message} - children") }
    var children = childrenResult.getOrNull()
    if (children == null && !map.containsKey("children")) {
        children = emptyList<Any?>()
    }
    // "{...}" values are expressions resolved against the map's variables
    val childrenList: List<*> = if (children is String && children.startsWith("{") && children.endsWith("}")) {
        // Braces are stripped, so "{items}" becomes the expression "items".
        val expression = children.substring(1, children.length - 1)
        val resolved = if (expression.contains("#")) {
            // This branch casts variables without a fallback, so an expression containing '#'
            // needs a variables map in the map.
            evaluateHashExpression(expression, map["variables"] as Map<String, Any?>)
        } else {
            evaluateVariableExpression(expression, map["variables"] as? Map<String, Any?> ?: emptyMap())
        }
        // A result that is not a list gives no children.
        resolved as? List<*> ?: emptyList<Any?>()
    } else {
        children as? List<*> ?: emptyList<Any?>()
    }
    // The third argument is always false, since "children" does not start with "gradient".
    val childMaps = transformValue(childrenList, map, "children".startsWith("gradient")) as List<*>

    val alignmentResult = runCatching { map["contentAlignment"] }
    alignmentResult.exceptionOrNull()?.let { println("Error: ${it.message} - contentAlignment") }
    var alignmentValue = alignmentResult.getOrNull()
    if (alignmentValue == null && !map.containsKey("contentAlignment")) {
        alignmentValue = "Center"
    }
    val alignmentName: String = if (alignmentValue is String && alignmentValue.startsWith("{") && alignmentValue.endsWith("}")) {
        val expression = alignmentValue.substring(1, alignmentValue.length - 1)
        val resolved = if (expression.contains("#")) {
            evaluateHashExpression(expression, map["variables"] as Map<String, Any?>)
        } else {
            evaluateVariableExpression(expression, map["variables"] as? Map<String, Any?> ?: emptyMap())
        }
        // A result that is not a string, such as a number, falls back to Center.
        resolved as? String ?: "Center"
    } else {
        alignmentValue as? String ?: "Center"
    }
    // Any key outside the eight listed names, for example "Top", selects Alignment.Center.
    val alignmentKey = transformValue(alignmentName, map, "contentAlignment".startsWith("gradient")) as String

    // contentAlignment 적용 (기본값은 Center)
    val contentAlignment = when (alignmentKey) {
        "TopEnd" -> Alignment.TopEnd
        "CenterStart" -> Alignment.CenterStart
        "TopStart" -> Alignment.TopStart
        "BottomEnd" -> Alignment.BottomEnd
        "BottomStart" -> Alignment.BottomStart
        "TopCenter" -> Alignment.TopCenter
        "CenterEnd" -> Alignment.CenterEnd
        "BottomCenter" -> Alignment.BottomCenter
        else -> Alignment.Center
    }

    // Both states are remembered on every composition in the same order and are handed to
    // withMapState as lambdas.
    val firstState = rememberContainerState()
    val secondState = rememberContainerState()
    val containerModifier = modifier
        .withMapStyle(map)
        .withMapState(map, { firstState }, { secondState })

    Box(modifier = containerModifier, contentAlignment = contentAlignment) {
        for (child in childMaps) {
            // Each child entry must be a map, because the cast fails on any other element.
            renderComponent(child as Map<String, Any?>)
        }
    }
}
