/*
 * Loads a table of message templates from a UTF-8 ".lng" resource on the classpath once, when the
 * class initializes, and fills placeholders when a message is looked up. The static block swaps in
 * the table built by loadMessages. If loading throws or finds no resource, it keeps an empty map
 * instead, so messages is non-null after initialization. loadMessages opens the resource, hands
 * the buffered stream to parseMessages and closes the stream afterwards. formatMessage reads from
 * the shared map.
 */
package localization;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public final class LocalizedMessages {

    public static HashMap messages;

    static {

        messages = new HashMap();

        try {

            messages = loadMessages();
        } catch (Exception e) {

        }

        // loadMessages returns null when the resource is absent, while an exception leaves the
        // empty map assigned above in place.
        if (messages == null) {
            messages = new HashMap();
        }

    }


    /**
     * A missing key yields a fallback text naming the key. Every "{1}" is then replaced by
     * arg.toString() and every "{2}" by default1, each only when that argument is non-null. For
     * example, the template "{1} of {2}" with 3 and "pages" gives "3 of pages".
     */
    public static String formatMessage(Object arg, String key, String default1) {
        String message = (String) messages.get(key);
        if (message == null) {
            message = "No message found for ".concat(key);
        }

        if (arg != null) {
            message = message.replace("{1}", arg.toString());
        }

        if (default1 != null) {
            message = message.replace("{2}", default1);
        }

        return message;
    }

    /**
     * Returns null when the resource cannot be found. An IOException from parsing propagates,
     * while a failure to close the stream is ignored.
     */
    public static HashMap loadMessages() throws IOException {
        BufferedInputStream inputStream = null;

        try {


                final String prefix = "com/lowagie/text/error_messages/";
                final String language = "en";
                final String resourceName = prefix + language.concat(".lng");
                final ClassLoader classLoader = LocalizedMessages.class.getClassLoader();
                final InputStream resource = classLoader.getResourceAsStream(resourceName);
                // The stream is assigned to inputStream here so that the finally block closes it
                // even if parseMessages throws.
                final BufferedInputStream stream = inputStream =
                        resource == null ? null : new BufferedInputStream(resource);
                HashMap result = null;
                if (stream != null) {
                    inputStream = stream;
                    result = parseMessages(stream);
                }
                return result;
            } finally {
            if (inputStream != null) {
                try {

                    inputStream.close();

                } catch (Exception e) {
                }
            }
        }
        }

    // Reads "key=value" lines; keys starting with '#' are skipped
    public static HashMap parseMessages(BufferedInputStream stream) throws IOException {

        InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8);
        HashMap map = new HashMap();
        BufferedReader lineReader = new BufferedReader(reader);
        // Lines without '=' are ignored, and the key is trimmed. The value keeps everything after
        // the first '=', spaces included, so "a = b=c" maps "a" to " b=c". A later duplicate key
        // overwrites an earlier one.
        for (String line = lineReader.readLine();
             line != null; line = lineReader.readLine()) {

            int index = line.indexOf('=');
            if (index >= 0) {
                final String key = line.substring(0, index).trim();

                if (!key.startsWith("#")) {
                    String value = line.substring(index + 1);
                    map.put(key, value);

                }
            }
        }


        return map;
    }
}
