package com.zenneto.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtils {

    /**
	 * fromJson
	 * 
	 * @param json
	 * @param classOfT
	 * @return parsed object, or null on failure
	 */
    public static <T> T fromJson(String json, Class<T> classOfT) {
		// Any Gson exception, such as malformed JSON or a type mismatch, is swallowed and null
		// comes back, so a caller cannot tell a failure from JSON that parses to null.
		T result = null;
		try {

			Gson gson = new Gson();
			result = gson.fromJson(json, classOfT);

		} catch (Exception e) {
		}
        return result;
	}

    /**
     * fromJson
     *
     * @param json
     * @param typeOfT
     * @return parsed object, or null on failure
     */
    @SuppressWarnings("unchecked")
	public static <T> T fromJson(String json, Type typeOfT) {
        T result = null;
        try {

            Gson gson = new Gson();
            // The cast is unchecked, so a typeOfT that doesn't match T fails later at the caller.
            result = (T)gson.fromJson(json, typeOfT);

        } catch (Exception e) {
        }
        return result;
    }

    /**
     * toJson
     *
     * @param object
     * @return json string, or null on failure
     */
    public static String toJson(Object object){
        String result = null;
        try {
            Gson gson = new Gson();
            result = gson.toJson(object);
        } catch (Exception e) {

        }
        return result;

    }

}
