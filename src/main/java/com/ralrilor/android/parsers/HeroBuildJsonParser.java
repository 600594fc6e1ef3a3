/*
 * Reads hero builds from one asset JSON file with Android's streaming JsonReader, taking only the
 * array under the top-level "data" key and handing each element to
 * ResponseBodyJsonParser.parseHeroBuild. Failures are logged and rethrown as RuntimeException, so
 * callers get a full list or an exception.
 */
package com.ralrilor.android.parsers;

import android.content.Context;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ralrilor.android.model.HeroBuild;
import com.ralrilor.android.sync.ResponseBodyJsonParser;
import com.ralrilor.android.utils.IOUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class HeroBuildJsonParser {
    private final Context mContext;
    private final String mBaseFileName;

    public HeroBuildJsonParser(final Context context, final String baseFileName) {
        mContext = context;
        mBaseFileName = baseFileName;
    }

    public List<HeroBuild> parse() {
        final List<HeroBuild> builds = new ArrayList<>();
        InputStream inputStream = null;
        try {
            inputStream = mContext.getAssets().open(mBaseFileName);
            JsonReader jsonReader = new JsonReader(new InputStreamReader(inputStream));
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String key = jsonReader.nextName();
                // Null values are skipped before the switch so that "data": null never reaches
                // beginArray, which would throw on it.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    continue;
                }
                switch (key) {
                    case "data":
                        jsonReader.beginArray();
                        ResponseBodyJsonParser parser = new ResponseBodyJsonParser();
                        // Each parseHeroBuild call must consume exactly one array element, or
                        // hasNext and endArray fall out of step with the stream.
                        while (jsonReader.hasNext()) {
                            HeroBuild build = parser.parseHeroBuild(jsonReader);
                            // Every build read from this file ends up with an empty name, whatever
                            // parseHeroBuild set.
                            build.setName("");
                            if (build != null)
                                builds.add(build);
                        }
                        jsonReader.endArray();
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
        } catch (Exception e) {
            Timber.e(e, "Cannot parse JSON");
            throw new RuntimeException(e);
        } finally {
            IOUtils.closeSilently(inputStream);
        }
        return builds;
    }
}
