package com.cytaren.base.utils;

import com.google.gson.JsonParser;
import com.google.gson.GsonBuilder;

import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * Text helpers for request logs: a request body's parameters as text, and JSON laid out one
 * member per line.
 */
public class CharactorHandler {

    /** The body already written to buffer, as text; a form body is URL-decoded. */
    public static String parseParams(RequestBody body, Buffer buffer) {
        if (body == null || buffer == null) {
            return "";
        }
        Charset charset = StandardCharsets.UTF_8;
        MediaType contentType = body.contentType();
        if (contentType != null && contentType.charset() != null) {
            charset = contentType.charset();
        }
        String text = buffer.clone().readString(charset);
        if (contentType != null && "x-www-form-urlencoded".equals(contentType.subtype())) {
            try {
                text = URLDecoder.decode(text, charset.name());
            } catch (Exception ignored) {
            }
        }
        return text;
    }

    /** json indented for reading; text that isn't JSON comes back as it is. */
    public static String jsonFormat(String json) {
        if (json == null || json.trim().isEmpty()) {
            return "";
        }
        try {
            return new GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(json));
        } catch (Exception e) {
            return json;
        }
    }
}
