/*
 * Retrofit converter that reads a response body as a character stream and parses one value from it
 * with a Gson TypeAdapter in strict mode.
 */
package gson.converter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter {
	public final Gson gson;
	public final TypeAdapter<T> adapter;

	public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
		super();
		this.gson = gson;
		this.adapter = adapter;
	}

	@Override
	public final Object convert(Object o) throws IOException {
		ResponseBody value = (ResponseBody) o;
		Reader r = value.charStream();
		gson.getClass();
		JsonReader jsonReader = new JsonReader(r);
		jsonReader.setLenient(false);
		Object result;
		try {
			result = adapter.read(jsonReader);
			// Rejects any content after the first value: a body such as {"a":1}{"b":2} throws
			// JsonIOException.
			if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
				throw new JsonIOException("JSON document was not fully consumed.");
			}
		} finally {
			// The body is closed whether parsing succeeds or throws.
			value.close();
		}
		return result;
	}
}
