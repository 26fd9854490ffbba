/*
 * Stand-in for the app's servers (see StubServer): the one store behind every host. Seed data
 * (photographers, categories, cities, feed content, albums, style books, assignments, places) is
 * read from stubs/server/data; what the app sends (consumers and their OTPs, photobooks, shares,
 * invites, comments, favourites, reviews, contacts, queries, jobs, download logs) is kept in
 * `state`, which /stub/state shows and /stub/reset clears.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;

class Store {

    final JsonArray categories, cities, photographers, places;
    final JsonObject content, albums;
    private final JsonArray seedJobs;
    JsonObject state;
    private final SecureRandom random = new SecureRandom();

    Store(Path dataDir) throws IOException {
        categories = read(dataDir, "categories.json").getAsJsonArray();
        cities = read(dataDir, "cities.json").getAsJsonArray();
        photographers = read(dataDir, "photographers.json").getAsJsonArray();
        places = read(dataDir, "places.json").getAsJsonArray();
        content = read(dataDir, "content.json").getAsJsonObject();
        albums = read(dataDir, "albums.json").getAsJsonObject();
        seedJobs = read(dataDir, "assignments.json").getAsJsonArray();
        reset();
    }

    private static JsonElement read(Path dir, String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8));
    }

    /** Forgets everything the app sent; the seed stays. */
    synchronized void reset() {
        state = new JsonObject();
        for (String list : new String[]{"consumers", "sms", "queries", "photobooks", "pinShares", "hiddenShares", "invitees",
                "downloads", "comments", "favourites", "reviews", "contacts"}) {
            state.add(list, new JsonArray());
        }
        state.add("jobs", seedJobs.deepCopy());
        state.add("latestVersion", content.getAsJsonObject("latestVersion").deepCopy());
        JsonObject views = new JsonObject();
        for (JsonElement p : photographers) {
            views.addProperty(p.getAsJsonObject().get("photographerId").getAsString(), p.getAsJsonObject().get("numOfViews").getAsInt());
        }
        state.add("views", views);
        state.addProperty("nextId", 1000);
    }

    JsonArray list(String name) {
        return state.getAsJsonArray(name);
    }

    synchronized String nextId() {
        int id = state.get("nextId").getAsInt() + 1;
        state.addProperty("nextId", id);
        return String.valueOf(id);
    }

    String randomCode(String alphabet, int length) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return code.toString();
    }

    /** The first element of the array whose field has that value, or null. */
    static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    static String normaliseMobile(String mobile) {
        String digits = mobile == null ? "" : mobile.replaceAll("[^0-9]", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    JsonObject photographer(String id) {
        return find(photographers, "photographerId", id);
    }

    JsonObject consumer(String consumerId) {
        return find(list("consumers"), "consumerId", consumerId);
    }

    String categoryLabel(String slug) {
        JsonObject category = find(categories, "slug", slug);
        return category == null ? slug : category.get("label").getAsString();
    }

    String categorySlug(String label) {
        JsonObject category = find(categories, "label", label);
        return category == null ? label : category.get("slug").getAsString();
    }

    JsonObject city(String data) {
        return find(cities, "data", data);
    }

    /** The photographer's reviews: the seed's and the app's, each {ratings[5], yesOrNo}. */
    JsonArray reviews(String photographerId) {
        JsonArray all = new JsonArray();
        for (JsonElement r : photographer(photographerId).getAsJsonArray("reviews")) {
            JsonArray seed = r.getAsJsonArray();
            JsonObject review = new JsonObject();
            JsonArray ratings = new JsonArray();
            for (int i = 0; i < 5; i++) {
                ratings.add(seed.get(i).getAsInt());
            }
            review.add("ratings", ratings);
            review.addProperty("yesOrNo", seed.get(5).getAsString());
            all.add(review);
        }
        for (JsonElement r : list("reviews")) {
            if (r.getAsJsonObject().get("photographerId").getAsString().equals(photographerId)) {
                all.add(r);
            }
        }
        return all;
    }

    /** The mean of all ratings of all reviews, rounded to one decimal; 0 without reviews. */
    double overallRating(String photographerId) {
        double sum = 0;
        int n = 0;
        for (JsonElement r : reviews(photographerId)) {
            for (JsonElement rating : r.getAsJsonObject().getAsJsonArray("ratings")) {
                sum += rating.getAsInt();
                n++;
            }
        }
        return n == 0 ? 0 : Math.round(sum / n * 10) / 10.0;
    }

    int favouriteCount(String type, String typeId) {
        int count = 0;
        for (JsonElement f : list("favourites")) {
            JsonObject o = f.getAsJsonObject();
            if (o.get("type").getAsString().equals(type) && o.get("typeId").getAsString().equals(typeId)) {
                count++;
            }
        }
        return count;
    }

    boolean isFavourite(String type, String typeId, String consumerId) {
        for (JsonElement f : list("favourites")) {
            JsonObject o = f.getAsJsonObject();
            if (o.get("type").getAsString().equals(type) && o.get("typeId").getAsString().equals(typeId)
                    && o.get("consumerId").getAsString().equals(consumerId)) {
                return true;
            }
        }
        return false;
    }

    JsonObject favCount(String type, String typeId, String consumerId) {
        JsonObject fav = new JsonObject();
        fav.addProperty("totalCount", favouriteCount(type, typeId));
        fav.addProperty("status", consumerId != null && isFavourite(type, typeId, consumerId));
        return fav;
    }

    /** An album by its own pin, or the album of a photobook by its shareable pin. */
    JsonObject albumByKey(String key) {
        JsonObject album = find(albums.getAsJsonArray("albums"), "pin", key);
        if (album == null) {
            JsonObject photobook = find(list("photobooks"), "shareablePin", key);
            if (photobook != null) {
                album = find(albums.getAsJsonArray("albums"), "albumItemId", photobook.get("albumItemId").getAsString());
            }
        }
        return album;
    }
}
