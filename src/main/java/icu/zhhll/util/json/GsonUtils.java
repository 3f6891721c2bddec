/*
 * Keeps one shared Gson instance per configuration, built once when the class loads and handed out
 * by static getters, so callers reuse them rather than building their own. The list helpers all
 * parse with the plain default instance. The nested factory and adapter are wired only into the
 * null-to-empty instance, where they take over reading and writing of String values.
 */
package icu.zhhll.util.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 使用单例 同时避免补必要的字段导致的默认null
 */
public class GsonUtils {

    // 不特殊处理
    private static final Gson GSON = new Gson();
    // 创建默认build对象
    private static final Gson DEFAULT_BUILDER = new GsonBuilder().create();
    // build 时序列化null
    private static final Gson SERIALIZE_NULL = new GsonBuilder().serializeNulls().create();
    /**
     * Lets NaN and infinite float or double values be written; the default configuration rejects
     * them with an exception.
     */
    private static final Gson SERIALIZE_FLOATING_POINT = new GsonBuilder().serializeSpecialFloatingPointValues().create();
    // 修改 null 为 空时的解决方案
    private static final Gson NULL_STRING_TO_BLACK = new GsonBuilder().serializeNulls()
            .registerTypeAdapterFactory(new NullStringToBlackAdapterFactory<>()).create();

    /**
     * Writes characters such as <, > and & literally instead of as unicode escapes.
     */
    private static final Gson DISABLE_HTML_ESCAPING = new GsonBuilder().disableHtmlEscaping().create();


    /**
     * Only static members are used, so instances are never needed.
     */
    private GsonUtils() {
    }


    public static Gson instance() {
        return GSON;
    }

    public static Gson defaultBuilder() {
        return DEFAULT_BUILDER;
    }

    public static Gson builderSerializeNulls() {
        return SERIALIZE_NULL;
    }

    public static Gson serializeSpecialFloatingPointValues() {
        return SERIALIZE_FLOATING_POINT;
    }

    public static Gson builderNullStringToBlack() {
        return NULL_STRING_TO_BLACK;
    }


    public static Gson buildDisableHtmlEscaping() {
        return DISABLE_HTML_ESCAPING;
    }

    /**
     * Blank or null input returns an empty, mutable list without parsing; otherwise the text must
     * be a JSON array, e.g. "[1,2]" gives [1, 2], and any parse failure becomes a RuntimeException
     * carrying the input.
     */
    public static List<Long> parseListLongFromString(String str) {
        List<Long> longList = new ArrayList<>();
        if (StringUtils.isNotBlank(str)) {
            try {
                longList = GSON.fromJson(str, new TypeToken<ArrayList<Long>>() {
                }.getType());
            } catch (Exception e) {
                throw new RuntimeException("format error " + str);
            }
        }
        return longList;
    }

    /**
     * Same flow as the Long variant, with Integer elements.
     */
    public static List<Integer> parseListIntFromString(String str) {
        List<Integer> intList = new ArrayList<>();
        if (StringUtils.isNotBlank(str)) {
            try {
                intList = GSON.fromJson(str, new TypeToken<ArrayList<Integer>>() {
                }.getType());
            } catch (Exception e) {
                throw new RuntimeException("format error " + str);
            }
        }
        return intList;
    }

    public static List<String> parseListStringFromString(String str) {
        List<String> stringList = new ArrayList<>();
        // Text without a bracket is not treated as JSON: "abc" comes back as the single-element
        // list [abc].
        if(StringUtils.isNotBlank(str) && !str.contains("[")){
            stringList.add(str);
            return stringList;
        }
        // Reached only for blank input or text containing '['; blank input skips parsing and
        // returns the empty list.
        if (StringUtils.isNoneBlank(str)) {
            try {
                stringList = GSON.fromJson(str, new TypeToken<ArrayList<String>>() {
                }.getType());
            } catch (Exception e) {
                throw new RuntimeException("format error " + str);
            }
        }
        return stringList;
    }

    /**
     * 空字符串工厂
     */
    static class NullStringToBlackAdapterFactory<T> implements TypeAdapterFactory {

        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<T> rawType = (Class<T>) type.getRawType();
            // Returning null tells Gson this factory does not handle the type, so non-String types
            // keep their usual adapters.
            if (rawType != String.class) {
                return null;
            }
            return (TypeAdapter<T>) new StringNullAdapter();
        }
    }

    /**
     * null，空字符串 转换 "" 时的实现
     */
    static class StringNullAdapter extends TypeAdapter<String> {

        public String read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                // The null token must be consumed so the reader moves past it before the caller
                // reads on.
                reader.nextNull();
                return "";
            }
            // Unquoted numbers are accepted too and returned as their text.
            return reader.nextString();
        }

        public void write(JsonWriter writer, String value) throws IOException {
            if (value == null) {
                // A null String is written as an empty string rather than JSON null.
                writer.value("");
                return;
            }
            writer.value(value);
        }
    }
}
