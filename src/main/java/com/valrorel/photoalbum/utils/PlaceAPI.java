/*
 * Builds Places web service URLs, fetches each one through get, which reads the whole reply into a
 * single JSON object, and picks out the fields needed. Both look-ups catch every failure:
 * autocomplete returns the places read so far, and getLatFromPlaceId returns a one-entry list
 * holding null.
 */
package com.valrorel.photoalbum.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Google Places look-ups for the assignment's location: suggestions for typed text and the
 * details of a picked place. The calls block, so callers run them off the main thread or with a
 * permissive thread policy.
 */
public class PlaceAPI {

    private static final String PLACES_API = "https://maps.googleapis.com/maps/api/place";

    /** The places whose description matches the text; none when they can't be had. */
    public ArrayList<PlaceIdModel> autocomplete(String input) {
        ArrayList<PlaceIdModel> result = new ArrayList<>();
        try {
            // The text is URL-encoded so spaces and symbols reach the query intact; a reply
            // without predictions throws and gives an empty list.
            JSONArray predictions = get(PLACES_API + "/autocomplete/json?input=" + URLEncoder.encode(input, "UTF-8")).getJSONArray("predictions");
            for (int i = 0; i < predictions.length(); i++) {
                JSONObject prediction = predictions.getJSONObject(i);
                result.add(new PlaceIdModel(prediction.getString("place_id"), prediction.getString("description")));
            }
        } catch (Exception e) {
            // On a failure part way through the loop, the places already read are kept.
            return result;
        }
        return result;
    }

    /** One entry: the place's details, or null when they can't be had. */
    public ArrayList<PlaceAddressModel> getLatFromPlaceId(String placeId) {
        ArrayList<PlaceAddressModel> result = new ArrayList<>();
        try {
            JSONObject place = get(PLACES_API + "/details/json?placeid=" + URLEncoder.encode(placeId, "UTF-8")).getJSONObject("result");
            // Parts that the reply lacks stay empty strings rather than null.
            String city = "", regionName = "", regionCode = "";
            JSONArray components = place.optJSONArray("address_components");
            for (int i = 0; components != null && i < components.length(); i++) {
                JSONObject component = components.getJSONObject(i);
                String types = component.getJSONArray("types").toString();
                // Searching the types array's JSON text for the quoted name matches only a whole
                // entry, so "sublocality" does not count as "locality".
                if (types.contains("\"locality\"")) {
                    // A later matching component overwrites an earlier one.
                    city = component.getString("long_name");
                } else if (types.contains("\"administrative_area_level_1\"")) {
                    regionName = component.getString("long_name");
                    regionCode = component.getString("short_name");
                }
            }
            JSONObject location = place.getJSONObject("geometry").getJSONObject("location");
            // Coordinates are kept as strings of the parsed doubles, so a latitude of 40.5 becomes
            // "40.5".
            result.add(new PlaceAddressModel(place.getString("name"), city, regionName, regionCode,
                    String.valueOf(location.getDouble("lat")), String.valueOf(location.getDouble("lng"))));
        } catch (Exception e) {
            result.add(null);
        }
        return result;
    }

    JSONObject get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // getInputStream throws on an error reply status, and callers catch that like any
            // other failure.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            for (String line; (line = reader.readLine()) != null; ) {
                // Lines are joined without their line breaks, which JSON parsing does not need.
                body.append(line);
            }
            return new JSONObject(body.toString());
        } finally {
            connection.disconnect();
        }
    }
}
