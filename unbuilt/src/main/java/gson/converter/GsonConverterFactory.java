/*
 * Retrofit converter factory that builds Gson-backed converters. For a type, it looks up a
 * TypeAdapter from the shared Gson and wraps it in a request-body or response-body converter.
 */
package gson.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {
	public final Gson gson;

	public GsonConverterFactory(Gson gson) {
		super();
		this.gson = gson;
	}

	// Request body converter.
	@Override
	public final Converter a(Type type) {
		// TypeToken.get keeps generic type arguments, so a List<Foo> type gets an adapter that
		// knows its Foo elements.
		TypeToken token = TypeToken.get(type);
		TypeAdapter adapter = gson.getAdapter(token);
		return (new GsonRequestBodyConverter<>(gson, adapter));
	}

	@Override
	public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
		TypeToken token = TypeToken.get(type);
		TypeAdapter adapter = gson.getAdapter(token);
		return (new GsonResponseBodyConverter<>(gson, adapter));
	}
}
