/*
 * Retrofit converter that serializes a value to JSON with a Gson TypeAdapter and collects the
 * UTF-8 bytes in an Okio Buffer. It wraps those bytes as a request body typed application/json;
 * charset=UTF-8. The media type and the charset are built once, when the class loads.
 */
package gson.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.ByteString;

import retrofit2.Converter;

public final class GsonRequestBodyConverter<T> implements Converter {
	public static final MediaType JSON_MEDIA_TYPE;

	public static final Charset UTF_8;

	public final Gson gson;

	public final TypeAdapter<T> adapter;

	public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
		super();
		this.gson = gson;
		this.adapter = adapter;
	}

	@Override
	public final Object convert(Object value) throws IOException {
		final Buffer buffer = new Buffer();
		OutputStreamWriter writer = new OutputStreamWriter(new zq.g_2(buffer), UTF_8);
		final JsonWriter jsonWriter = this.gson.newJsonWriter(writer);
		// Unchecked cast: a value of the wrong type fails inside the adapter, not here.
		this.adapter.write(jsonWriter, (T) value);
		// Closing the JsonWriter flushes buffered characters into the buffer; reading the bytes
		// before this step could miss output.
		jsonWriter.close();
		// Reads the whole buffer, so the body holds exactly the serialized document.
		ByteString bytes = buffer.readByteString(buffer.size());
		return RequestBody.create(JSON_MEDIA_TYPE, bytes);
	}

	static {
		Pattern pattern = MediaType.d;
		JSON_MEDIA_TYPE = MediaType.Companion.a("application/json; charset=UTF-8");
		UTF_8 = Charset.forName("UTF-8");
	}
}
