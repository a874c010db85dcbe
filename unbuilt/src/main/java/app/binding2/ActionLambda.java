/*
 * Zero-argument Kotlin function that runs one of two deferred actions, chosen by the constructor
 * used. One action opens a link annotation's URL through a UriHandler. The other hands an
 * activity, a value resolved from it, and a callback to a singleton's handler. The constructor
 * fixes kind and decides what first and second hold, and invoke casts them back according to kind.
 */
package app.binding2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.ui.platform.UriHandler;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.LinkAnnotation;

import callbacks.ActivityCallback;

import com.telriro.teldeza.TeldeZa;

import helpers.ActivityHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import offers.OfferFlow;

public final class ActionLambda implements Function0 {
	/**
	 * Set to 0 by the link constructor and 1 by the flow constructor; invoke runs the flow branch
	 * for any value other than 0.
	 */
	public final int kind;

	public final Object first;

	public final Object second;

	public ActionLambda(OfferFlow mainFlow, AppCompatActivity activity) {
		super();
		kind = 0x1;
		this.first = mainFlow;
		this.second = activity;
	}

	/**
	 * Only the link and the handler are kept; the holder argument is not stored.
	 */
	public ActionLambda(StateHolder holder, AnnotatedString.Range link, UriHandler uriHandler){
		super();
		kind = 0x0;
		this.first = link;
		this.second = uriHandler;
	}

	@Override
	public final Object invoke() {
		switch(this.kind) {
			case 0b0:
				final AnnotatedString.Range range = (AnnotatedString.Range)this.first;
				final UriHandler uriHandler = (UriHandler)this.second;
				// Throws ClassCastException if the range's item is not a LinkAnnotation.
				final LinkAnnotation link = (LinkAnnotation)range.getItem();
				// Only Url annotations are opened; any other link kind returns Unit and does
				// nothing.
				if (link instanceof LinkAnnotation.Url) {
					try {
						uriHandler.openUri(((LinkAnnotation.Url)link).getUrl());
					} catch (IllegalArgumentException exception) {
						// A URI that cannot be opened is ignored.
					}
				}
				return Unit.INSTANCE;
			default:
				final OfferFlow mainFlow = (OfferFlow)this.first;
				AppCompatActivity activity = (AppCompatActivity)this.second;
				OfferFlow.Companion companion = OfferFlow.Companion;
				mainFlow.getClass();
				TeldeZa.Companion.getClass();
				// Passes the activity and a callback carrying the flow and activity to the
				// TeldeZa instance.
				TeldeZa.Companion.getInstance().u.g(activity, ActivityHelper.resolve(activity), new ActivityCallback(2, mainFlow, activity));
				return Unit.INSTANCE;
		}
	}
}
