/*
 * Stand-in for the app's servers (see StubServer): every call the app makes, answered from the
 * Store by filtering, sorting and paging its data and by recording what the app sends. Paths are
 * the same on every host name.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Routes each request path in answer to one handler while holding the lock on the shared Store, so
 * calls run one at a time against the same JSON lists and counters. Read-only handlers filter,
 * sort or page the Store's photographers, categories, content, albums and places. Write handlers
 * add, change or remove entries in its named lists: consumers, favourites, photobooks, shares,
 * invitees, comments, downloads and jobs. Each handler wraps its result through json, text or
 * notFound. An unknown path gives null rather than a reply. The last three paths answer as the
 * Google Maps Geocoding and Places web services would, in reduced form.
 */
class Api {

    /** An answer: status, content type and body. */
    static class Reply {
        final int status;
        final String type;
        final String body;

        Reply(int status, String type, String body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static final Gson GSON = new Gson();
    private static final String IMAGES = "http://cdn.example/images";
    private final Store store;

    Api(Store store) {
        this.store = store;
    }

    static Reply json(Object value) {
        return new Reply(200, "application/json; charset=utf-8", value instanceof JsonElement ? value.toString() : GSON.toJson(value));
    }

    static Reply text(String text) {
        return new Reply(200, "text/plain; charset=utf-8", text);
    }

    static Reply notFound() {
        return new Reply(404, "text/plain", "");
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    private static String get(Map<String, String> p, String name) {
        return p.getOrDefault(name, "");
    }

    /** Answers one call; null when the path is not an API path. */
    Reply answer(String path, Map<String, String> p, String body) {
        synchronized (store) {
            switch (path) {
                case "/registerConsumer": return registerConsumer(p);
                case "/verifyotp": return verifyOtp(p);
                case "/getVersionText": return versionText(p);
                case "/sendQuery": return record("queries", p);
                case "/feedjson": return json(feed());
                case "/newsInShorts": return json(store.content.get("news"));
                case "/getphjson": return photographerList(p);
                case "/ajax/getautosuggestdata": return subCategories(p);
                case "/getprofilejson": return profile(p);
                case "/ajax/contact": record("contacts", p); return json(status("success"));
                case "/ajax/ppgl": return review(p);
                case "/setPhotographerAsFavourite": return favourite(p, true);
                case "/removePhotographerAsFavourite": return favourite(p, false);
                case "/dataapi": return dataApi(p);
                case "/get-inspired-json": return getInspired(p);
                case "/get-collectioncategory-json-by-location": return collectionsByLocation(p);
                case "/get-collection-profiles-json": return collectionProfiles(p);
                case "/get-inspiration-profiles-json": return inspirationProfiles(p);
                case "/addPhotobook": return addPhotobook(p);
                case "/myPhotobooks": return json(myPhotobooks(get(p, "consumerId")));
                case "/sharedPhotobooks": return json(sharedPhotobooks(get(p, "consumerId")));
                case "/pburl": return pburl(get(p, "key"));
                case "/updatePhotobookInfo": return updatePhotobookInfo(p);
                case "/updatePhotobookDownloadStatus": return downloadStatus(p);
                case "/deletePhotobook": return deletePhotobook(p);
                case "/deleteSharedPhotobook": return deleteSharedPhotobook(p);
                case "/getShareablePin": return shareablePin(p);
                case "/styleBooks": return json(store.albums.get("styleBooks"));
                case "/inviteFromContacts": return inviteFromContacts(p);
                case "/inviteByEmail": return inviteByEmail(p);
                case "/getAllInvitees": return json(invitees(get(p, "photobookId")));
                case "/revokeAccessForMobiles": return revoke(p, "mobile", "mobiles");
                case "/revokeAccessForEmail": return revoke(p, "email", "email");
                case "/getPhotobookComments": return json(commentsByPage(get(p, "photobookId")));
                case "/getPhotobookCommentsByPage": return json(comments(get(p, "photobookId"), get(p, "pageNum")));
                case "/addComment": return addComment(p);
                case "/deleteComment": return deleteComment(p);
                case "/savejob": return saveJob(body);
                case "/my-assignment": return json(myAssignments(p));
                case "/my-assignment-details": return assignmentDetails(p);
                case "/maps/api/geocode/json": return geocode(p);
                case "/maps/api/place/autocomplete/json": return placeSuggestions(p);
                case "/maps/api/place/details/json": return placeDetails(p);
                default: return null;
            }
        }
    }

    private static JsonObject status(String status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return o;
    }

    private Reply record(String list, Map<String, String> p) {
        JsonObject o = GSON.toJsonTree(p).getAsJsonObject();
        o.addProperty("receivedAt", now("yyyy-MM-dd HH:mm:ss"));
        store.list(list).add(o);
        return json(true);
    }

    // ---- A. Users and OTP ----

    private Reply registerConsumer(Map<String, String> p) {
        String mobile = Store.normaliseMobile(get(p, "mobile"));
        if (mobile.isEmpty()) {
            return json("ERROR");
        }
        JsonObject consumer = Store.find(store.list("consumers"), "mobile", mobile);
        if (consumer == null) {
            consumer = new JsonObject();
            consumer.addProperty("consumerId", store.nextId());
            consumer.addProperty("mobile", mobile);
            consumer.addProperty("verified", false);
            store.list("consumers").add(consumer);
        }
        for (String field : new String[]{"name", "email", "deviceId", "gcmId", "os", "osVersion", "deviceMake"}) {
            consumer.addProperty(field, get(p, field));
        }
        String code = store.randomCode("0123456789", 6);
        String token = "otp" + store.randomCode("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 8) + "_" + consumer.get("consumerId").getAsString()
                + (consumer.get("verified").getAsBoolean() ? "_VERIFIED" : "");
        consumer.addProperty("token", token);
        consumer.addProperty("otp", code);
        JsonObject sms = new JsonObject();
        sms.addProperty("mobile", mobile);
        sms.addProperty("text", "Your Valrorel OTP is " + code);
        store.list("sms").add(sms);
        return json(token);
    }

    private Reply verifyOtp(Map<String, String> p) {
        JsonObject consumer = Store.find(store.list("consumers"), "token", get(p, "otpToken"));
        boolean ok = consumer != null && consumer.get("otp").getAsString().equals(get(p, "otp"));
        if (ok) {
            consumer.addProperty("verified", true);
        }
        return json(ok);
    }

    // ---- B. App meta ----

    private Reply versionText(Map<String, String> p) {
        JsonObject latest = store.state.getAsJsonObject("latestVersion");
        int code;
        try {
            code = Integer.parseInt(get(p, "versionCode").trim());
        } catch (NumberFormatException e) {
            code = 0;
        }
        String message = latest.get("message").getAsString();
        return code < latest.get("versionCode").getAsInt() && !message.isEmpty() ? text(message) : notFound();
    }

    // ---- C. Feed ----

    private String cityLabel(JsonObject photographer) {
        JsonObject city = store.city(photographer.get("city").getAsString());
        return city == null ? "" : city.get("label").getAsString();
    }

    private String firstImage(JsonObject photographer) {
        for (Map.Entry<String, JsonElement> e : photographer.getAsJsonObject("images").entrySet()) {
            if (e.getValue().getAsJsonArray().size() > 0) {
                return e.getValue().getAsJsonArray().get(0).getAsString();
            }
        }
        return "/placeholder.jpg";
    }

    private String labels(JsonObject photographer) {
        List<String> labels = new ArrayList<>();
        for (JsonElement slug : photographer.getAsJsonArray("categories")) {
            if (Store.find(store.categories, "slug", slug.getAsString()) != null) {
                labels.add(store.categoryLabel(slug.getAsString()));
            }
        }
        return String.join(", ", labels);
    }

    private JsonObject feed() {
        JsonObject feed = new JsonObject();
        JsonArray pif = new JsonArray(), vif = new JsonArray();
        for (JsonElement e : store.photographers) {
            JsonObject ph = e.getAsJsonObject();
            String id = ph.get("photographerId").getAsString();
            if (ph.get("featured").getAsBoolean()) {
                JsonObject item = new JsonObject();
                item.addProperty("imageUrl", IMAGES + firstImage(ph));
                item.addProperty("title", ph.get("company").getAsString());
                item.addProperty("location", cityLabel(ph));
                item.addProperty("imageTarget", "");
                item.addProperty("cumulativeRating", store.overallRating(id));
                item.addProperty("categories", labels(ph));
                item.addProperty("companyUrl", ph.get("companyUrl").getAsString());
                pif.add(item);
            }
            for (Map.Entry<String, JsonElement> videos : ph.getAsJsonObject("videos").entrySet()) {
                for (JsonElement v : videos.getValue().getAsJsonArray()) {
                    JsonObject video = v.getAsJsonObject(), item = new JsonObject();
                    item.addProperty("imageUrl", IMAGES + "/video/" + video.get("videoLinkId").getAsString() + ".jpg");
                    if (!ph.get("logoUrl").isJsonNull()) {
                        item.addProperty("logoUrl", "http://cdn.example/logos/" + ph.get("logoUrl").getAsString());
                    }
                    item.addProperty("studioName", ph.get("company").getAsString());
                    item.addProperty("videoTitle", video.get("title").getAsString());
                    item.addProperty("videolinkId", video.get("videoLinkId").getAsString());
                    item.addProperty("videoSourceType", video.get("videoSourceType").getAsString());
                    item.addProperty("title", ph.get("company").getAsString());
                    item.addProperty("companyUrl", ph.get("companyUrl").getAsString());
                    item.addProperty("location", cityLabel(ph));
                    item.addProperty("imageTarget", "");
                    item.addProperty("categories", videos.getKey());
                    item.addProperty("cumulativeRating", store.overallRating(id));
                    item.addProperty("videoDescription", video.get("title").getAsString());
                    vif.add(item);
                }
            }
        }
        JsonArray collections = new JsonArray();
        for (JsonElement e : store.content.getAsJsonArray("collections")) {
            JsonObject c = e.getAsJsonObject(), item = new JsonObject();
            JsonArray images = new JsonArray();
            for (JsonElement id : c.getAsJsonArray("photographerIds")) {
                images.add(IMAGES + firstImage(store.photographer(id.getAsString())));
            }
            item.addProperty("imageUrl", images.get(0).getAsString());
            item.add("imageList", images);
            item.addProperty("title", c.get("title").getAsString());
            item.addProperty("totalCount", images.size());
            item.addProperty("collectionLocationId", c.get("locationId").getAsInt());
            item.addProperty("collectionCategoryId", c.get("categoryId").getAsInt());
            collections.add(item);
        }
        JsonArray inspirations = new JsonArray();
        for (JsonElement e : store.content.getAsJsonArray("inspirations")) {
            JsonObject i = e.getAsJsonObject(), item = new JsonObject();
            item.addProperty("title", i.get("title").getAsString());
            item.addProperty("categoryId", i.get("categoryId").getAsInt());
            item.addProperty("totalCount", i.getAsJsonArray("images").size());
            item.add("imageList", inspirationImages(i));
            inspirations.add(item);
        }
        feed.add("pif", pif);
        feed.add("vif", vif);
        feed.add("collections", collections);
        feed.add("inspirations", inspirations);
        feed.add("newsInShort", store.content.get("news"));
        return feed;
    }

    private JsonArray inspirationImages(JsonObject inspiration) {
        JsonArray images = new JsonArray();
        for (JsonElement pair : inspiration.getAsJsonArray("images")) {
            JsonObject ph = store.photographer(pair.getAsJsonArray().get(0).getAsString()), image = new JsonObject();
            image.addProperty("imageUrl", "//cdn.example/images" + pair.getAsJsonArray().get(1).getAsString());
            if (!ph.get("logoUrl").isJsonNull()) {
                image.addProperty("logoUrl", "//cdn.example/logos/" + ph.get("logoUrl").getAsString());
            }
            image.addProperty("studioName", ph.get("company").getAsString());
            images.add(image);
        }
        return images;
    }

    // ---- D. Photographers ----

    private String budgetFor(JsonObject ph, String label) {
        JsonObject budgets = ph.getAsJsonObject("budgets");
        if (label != null && budgets.has(label)) {
            return budgets.get(label).getAsString();
        }
        return budgets.size() == 0 ? "-1" : budgets.entrySet().iterator().next().getValue().getAsString();
    }

    private boolean inCategory(JsonObject ph, String categoryName) {
        if (categoryName.isEmpty()) {
            return true;
        }
        for (String c : categoryName.split(",")) {
            for (JsonElement own : ph.getAsJsonArray("categories")) {
                if (own.getAsString().equalsIgnoreCase(c.trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The top-level label of the first category named, for the budget to show and filter on. */
    private String rootLabel(String categoryName) {
        for (String c : categoryName.split(",")) {
            for (JsonElement e : store.categories) {
                JsonObject category = e.getAsJsonObject();
                if (category.get("slug").getAsString().equals(c.trim())) {
                    return category.get("label").getAsString();
                }
                for (JsonElement child : category.getAsJsonArray("children")) {
                    if (child.getAsJsonArray().get(1).getAsString().equals(c.trim())) {
                        return category.get("label").getAsString();
                    }
                }
            }
        }
        return null;
    }

    private JsonArray categoryNodes(JsonObject ph) {
        JsonArray nodes = new JsonArray();
        for (JsonElement slug : ph.getAsJsonArray("categories")) {
            if (Store.find(store.categories, "slug", slug.getAsString()) != null) {
                JsonObject node = new JsonObject(), wrapper = new JsonObject();
                node.addProperty("categoryName", store.categoryLabel(slug.getAsString()));
                wrapper.add("node", node);
                nodes.add(wrapper);
            }
        }
        return nodes;
    }

    private JsonObject address(JsonObject ph) {
        JsonObject address = new JsonObject(), city = new JsonObject(), state = new JsonObject();
        JsonObject c = store.city(ph.get("city").getAsString());
        String[] label = c.get("label").getAsString().split(", ");
        city.addProperty("cityName", label[0]);
        state.addProperty("regionName", label[1]);
        address.add("city", city);
        address.add("state", state);
        address.addProperty("lineOne", "1 Main Road");
        address.addProperty("mobileNum", ph.get("mobileNum").getAsString());
        address.addProperty("phoneNum", ph.has("phoneNum") ? ph.get("phoneNum").getAsString() : "");
        address.addProperty("branchAvailable", false);
        return address;
    }

    private Reply photographerList(Map<String, String> p) {
        String[] path = get(p, "photographer_url").split("/");
        String city = path.length > 0 ? path[path.length - 1] : "";
        String categoryName = get(p, "categoryName");
        String label = rootLabel(categoryName);
        boolean anywhere = "anywhere".equalsIgnoreCase(get(p, "tab"));
        long[] budget = null;
        if (get(p, "budget").contains(",")) {
            String[] b = get(p, "budget").split(",");
            budget = new long[]{Long.parseLong(b[0].trim()), Long.parseLong(b[1].trim())};
        }
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement e : store.photographers) {
            JsonObject ph = e.getAsJsonObject();
            boolean place = city.isEmpty() || (anywhere ? ph.get("workAnywhere").getAsBoolean() || ph.get("city").getAsString().equals(city)
                    : ph.get("city").getAsString().equals(city));
            long amount = Long.parseLong(budgetFor(ph, label));
            boolean price = budget == null || (amount >= budget[0] && amount <= budget[1]);
            if (place && price && inCategory(ph, categoryName)) {
                matches.add(ph);
            }
        }
        Comparator<JsonObject> order = Comparator.comparing(ph -> ph.get("photographerId").getAsString());
        if ("true".equals(get(p, "sortbyuserratings"))) {
            order = Comparator.comparingDouble((JsonObject ph) -> -store.overallRating(ph.get("photographerId").getAsString()));
        } else if ("true".equals(get(p, "sortbytopview"))) {
            order = Comparator.comparingInt((JsonObject ph) -> -store.state.getAsJsonObject("views").get(ph.get("photographerId").getAsString()).getAsInt());
        } else if ("true".equals(get(p, "sortbypopularity"))) {
            order = Comparator.comparingInt((JsonObject ph) -> -store.favouriteCount("photographer", ph.get("photographerId").getAsString()));
        } else if ("ASC".equalsIgnoreCase(get(p, "sortbyprice")) || "DESC".equalsIgnoreCase(get(p, "sortbyprice"))) {
            order = Comparator.comparingLong((JsonObject ph) -> Long.parseLong(budgetFor(ph, label)));
            if ("DESC".equalsIgnoreCase(get(p, "sortbyprice"))) {
                order = order.reversed();
            }
        }
        matches.sort(order);
        int page = p.containsKey("p") ? Integer.parseInt(get(p, "p")) : 1;
        JsonArray photographers = new JsonArray();
        for (JsonObject ph : matches.subList(Math.min(matches.size(), (page - 1) * 10), Math.min(matches.size(), page * 10))) {
            String id = ph.get("photographerId").getAsString();
            JsonObject item = new JsonObject(), rating = new JsonObject(), content = new JsonObject();
            item.addProperty("photographerId", id);
            item.addProperty("company", ph.get("company").getAsString());
            item.addProperty("companyUrl", ph.get("companyUrl").getAsString());
            item.add("logoUrl", ph.get("logoUrl"));
            item.addProperty("featured", ph.get("featured").getAsBoolean());
            rating.addProperty("photographerId", id);
            rating.addProperty("overallRating", store.overallRating(id));
            item.add("ratingsAndReviewsVO", rating);
            item.addProperty("formattedBudget", budgetFor(ph, label));
            item.add("categoryNodeList", categoryNodes(ph));
            content.addProperty("photographerId", id);
            content.addProperty("midSizeContentLocation", firstImage(ph));
            JsonArray contentList = new JsonArray();
            contentList.add(content);
            item.add("contentList", contentList);
            item.add("businessAddress", address(ph));
            photographers.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("residingCount", matches.size());
        reply.add("photographers", photographers);
        return json(reply);
    }

    private Reply subCategories(Map<String, String> p) {
        JsonObject root = Store.find(store.categories, "slug", get(p, "category"));
        JsonArray list = new JsonArray();
        String city = get(p, "city");
        if (root != null) {
            for (JsonElement child : root.getAsJsonArray("children")) {
                String uri = child.getAsJsonArray().get(1).getAsString();
                boolean available = false;
                for (JsonElement e : store.photographers) {
                    JsonObject ph = e.getAsJsonObject();
                    available |= inCategory(ph, uri) && (city.isEmpty() || ph.get("city").getAsString().equals(city));
                }
                if (available) {
                    JsonObject node = new JsonObject(), entry = new JsonObject();
                    node.addProperty("categoryName", child.getAsJsonArray().get(0).getAsString());
                    node.addProperty("formatedCategoryName", child.getAsJsonArray().get(0).getAsString());
                    node.addProperty("formedURI", uri);
                    node.addProperty("active", true);
                    node.addProperty("visible", true);
                    entry.add("node", node);
                    entry.add("chlidNodes", new JsonArray());
                    list.add(entry);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("CATEGORIES", list);
        return json(reply);
    }

    private Reply profile(Map<String, String> p) {
        JsonObject ph = Store.find(store.photographers, "companyUrl", get(p, "uri"));
        if (ph == null) {
            return notFound();
        }
        String id = ph.get("photographerId").getAsString();
        JsonObject views = store.state.getAsJsonObject("views");
        views.addProperty(id, views.get(id).getAsInt() + 1);
        JsonObject reply = new JsonObject();
        reply.addProperty("photographerId", id);
        JsonArray covers = new JsonArray();
        JsonObject cover = new JsonObject();
        cover.addProperty("photographerId", id);
        cover.addProperty("midSizeContentLocation", "//cdn.lenscraft.example/images" + firstImage(ph));
        cover.add("categories", new JsonArray());
        covers.add(cover);
        reply.add("coverImageList", covers);
        reply.add("logoUrl", ph.get("logoUrl"));
        reply.addProperty("company", ph.get("company").getAsString());
        reply.addProperty("companyUrl", ph.get("companyUrl").getAsString());
        reply.addProperty("description", ph.get("description").getAsString());
        reply.addProperty("website", ph.get("website").getAsString());
        reply.add("businessAddress", address(ph));
        reply.addProperty("averageBudget", Long.parseLong(budgetFor(ph, null)));
        reply.addProperty("formattedAverageBudget", budgetFor(ph, null));
        JsonArray reviews = store.reviews(id);
        int recos = 0;
        for (JsonElement r : reviews) {
            recos += "1".equals(r.getAsJsonObject().get("yesOrNo").getAsString()) ? 1 : 0;
        }
        JsonObject rating = new JsonObject();
        rating.addProperty("photographerId", id);
        rating.addProperty("overallRating", store.overallRating(id));
        rating.addProperty("numRatings", reviews.size());
        rating.addProperty("numReviews", reviews.size());
        rating.addProperty("numRecos", recos);
        rating.addProperty("percentRecommended", reviews.size() == 0 ? 0 : 100.0 * recos / reviews.size());
        reply.add("ratingsAndReviewsVO", rating);
        reply.addProperty("numOfViews", views.get(id).getAsInt());
        reply.add("languages", ph.get("languages"));
        reply.add("productsAndServices", ph.get("productsAndServices"));
        reply.add("equipments", new JsonArray());
        reply.add("categoryNodeList", categoryNodes(ph));
        JsonObject imageMap = new JsonObject(), videoMap = new JsonObject();
        for (Map.Entry<String, JsonElement> e : ph.getAsJsonObject("images").entrySet()) {
            JsonArray items = new JsonArray();
            for (JsonElement path : e.getValue().getAsJsonArray()) {
                JsonObject item = new JsonObject();
                item.addProperty("photographerId", id);
                item.addProperty("midSizeContentLocation", path.getAsString());
                item.addProperty("webContentLocation", path.getAsString());
                items.add(item);
            }
            imageMap.add(e.getKey(), items);
        }
        for (Map.Entry<String, JsonElement> e : ph.getAsJsonObject("videos").entrySet()) {
            JsonArray items = new JsonArray();
            for (JsonElement v : e.getValue().getAsJsonArray()) {
                JsonObject video = v.getAsJsonObject(), item = new JsonObject();
                item.addProperty("photographerId", id);
                item.addProperty("midSizeContentLocation", IMAGES + "/video/" + video.get("videoLinkId").getAsString() + ".jpg");
                item.addProperty("videoLinkId", video.get("videoLinkId").getAsString());
                item.addProperty("videoSourceType", video.get("videoSourceType").getAsString());
                items.add(item);
            }
            videoMap.add(e.getKey(), items);
        }
        reply.add("categoryImageMap", imageMap);
        reply.add("categoryVideoMap", videoMap);
        reply.add("favCount", store.favCount("photographer", id, get(p, "consumerId")));
        reply.addProperty("featured", ph.get("featured").getAsBoolean());
        reply.add("budgetMapCategoryWise", ph.get("budgets"));
        return json(reply);
    }

    private Reply review(Map<String, String> p) {
        if (store.photographer(get(p, "photographerId")) == null) {
            return notFound();
        }
        JsonObject review = GSON.toJsonTree(p).getAsJsonObject();
        JsonArray ratings = new JsonArray();
        for (String field : new String[]{"expertiseRating", "profRating", "qualityRating", "creativityRating", "valueRating"}) {
            ratings.add(Integer.parseInt(get(p, field)));
        }
        String id = store.nextId();
        review.addProperty("reviewId", Long.parseLong(id));
        review.add("ratings", ratings);
        store.list("reviews").add(review);
        return json(Long.parseLong(id));
    }

    // ---- E. Favourites ----

    private Reply favourite(Map<String, String> p, boolean add) {
        String type = get(p, "type"), typeId = get(p, "typeId"), consumerId = get(p, "consumerId");
        JsonArray favourites = store.list("favourites");
        for (int i = favourites.size() - 1; i >= 0; i--) {
            JsonObject f = favourites.get(i).getAsJsonObject();
            if (f.get("type").getAsString().equals(type) && f.get("typeId").getAsString().equals(typeId)
                    && f.get("consumerId").getAsString().equals(consumerId)) {
                favourites.remove(i);
            }
        }
        if (add) {
            JsonObject f = new JsonObject();
            f.addProperty("type", type);
            f.addProperty("typeId", typeId);
            f.addProperty("consumerId", consumerId);
            favourites.add(f);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", add);
        reply.addProperty("totalCount", store.favouriteCount(type, typeId));
        return json(reply);
    }

    // ---- F. Look-ups ----

    private Reply dataApi(Map<String, String> p) {
        String q = get(p, "q").trim().toLowerCase(Locale.ENGLISH);
        JsonObject reply = new JsonObject();
        JsonArray found = new JsonArray();
        if ("loc".equals(get(p, "dataType"))) {
            for (JsonElement e : store.cities) {
                JsonObject city = e.getAsJsonObject(), location = new JsonObject();
                if (!q.isEmpty() && (city.get("label").getAsString().toLowerCase(Locale.ENGLISH).startsWith(q)
                        || city.get("data").getAsString().startsWith(q))) {
                    for (String field : new String[]{"label", "data", "region", "state"}) {
                        location.add(field, city.get(field));
                    }
                    found.add(location);
                }
            }
            reply.add("locations", found);
            return json(reply);
        } else if ("cat".equals(get(p, "dataType"))) {
            for (JsonElement e : store.categories) {
                JsonObject category = e.getAsJsonObject();
                List<String[]> candidates = new ArrayList<>();
                candidates.add(new String[]{category.get("label").getAsString(), category.get("slug").getAsString()});
                for (JsonElement child : category.getAsJsonArray("children")) {
                    candidates.add(new String[]{child.getAsJsonArray().get(0).getAsString(), child.getAsJsonArray().get(1).getAsString()});
                }
                for (String[] c : candidates) {
                    if (c[0].toLowerCase(Locale.ENGLISH).contains(q)) {
                        JsonObject result = new JsonObject();
                        result.addProperty("label", c[0]);
                        result.addProperty("value", c[1]);
                        result.addProperty("parent", category.get("label").getAsString());
                        found.add(result);
                    }
                }
            }
            reply.add("categories", found);
            return json(reply);
        }
        return json(found);
    }

    // ---- G. Inspirations and collections ----

    private JsonArray collectionCategories(String locationUri, String consumerId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.content.getAsJsonArray("collections")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject location = Store.find(store.content.getAsJsonArray("collectionLocations"), "locationId", c.get("locationId").getAsString());
            if (locationUri == null || "India".equalsIgnoreCase(locationUri) || location.get("locationUri").getAsString().equals(locationUri)) {
                JsonObject item = new JsonObject();
                String typeId = c.get("locationId").getAsString() + "-" + c.get("categoryId").getAsString();
                item.addProperty("locationId", c.get("locationId").getAsInt());
                item.addProperty("categoryId", c.get("categoryId").getAsInt());
                item.addProperty("title", c.get("title").getAsString());
                item.addProperty("category", c.get("category").getAsString());
                item.addProperty("imageUrl", IMAGES + firstImage(store.photographer(c.getAsJsonArray("photographerIds").get(0).getAsString())));
                JsonObject fav = store.favCount("collection", typeId, consumerId);
                item.add("favouriteCountVO", fav);
                item.addProperty("favStatus", fav.get("status").getAsBoolean());
                list.add(item);
            }
        }
        return list;
    }

    private Reply getInspired(Map<String, String> p) {
        String consumerId = get(p, "consumerId");
        JsonObject reply = new JsonObject();
        reply.add("collectionLocationList", store.content.get("collectionLocations"));
        reply.add("collectionCategoryList", collectionCategories(null, consumerId));
        JsonArray inspirations = new JsonArray();
        for (JsonElement e : store.content.getAsJsonArray("inspirations")) {
            JsonObject i = e.getAsJsonObject(), item = new JsonObject();
            String id = i.get("categoryId").getAsString();
            item.addProperty("categoryId", i.get("categoryId").getAsInt());
            item.addProperty("title", i.get("title").getAsString());
            item.addProperty("aboutText", i.get("aboutText").getAsString());
            item.addProperty("totalCount", i.getAsJsonArray("images").size());
            JsonObject fav = store.favCount("inspiration", id, consumerId);
            item.add("favouriteCountVO", fav);
            item.addProperty("favStatus", fav.get("status").getAsBoolean());
            item.add("imageList", inspirationImages(i));
            inspirations.add(item);
        }
        reply.add("inspirationCategoryList", inspirations);
        return json(reply);
    }

    private Reply collectionsByLocation(Map<String, String> p) {
        JsonObject reply = new JsonObject();
        reply.add("collectionCategoryList", collectionCategories(get(p, "locationUri"), get(p, "consumerId")));
        return json(reply);
    }

    private Reply collectionProfiles(Map<String, String> p) {
        JsonObject collection = null;
        for (JsonElement e : store.content.getAsJsonArray("collections")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("locationId").getAsString().equals(get(p, "collectionLocationId"))
                    && c.get("categoryId").getAsString().equals(get(p, "collectionCategoryId"))) {
                collection = c;
            }
        }
        if (collection == null) {
            return notFound();
        }
        JsonArray profiles = new JsonArray();
        String label = collection.get("category").getAsString();
        for (JsonElement id : collection.getAsJsonArray("photographerIds")) {
            JsonObject ph = store.photographer(id.getAsString()), item = new JsonObject();
            item.addProperty("photographerId", id.getAsString());
            item.addProperty("company", ph.get("company").getAsString());
            item.addProperty("companyUrl", ph.get("companyUrl").getAsString());
            item.addProperty("imageUrl", IMAGES + firstImage(ph));
            if (!ph.get("logoUrl").isJsonNull()) {
                item.addProperty("logoUrl", "/" + ph.get("logoUrl").getAsString());
            }
            item.addProperty("aboutContent", ph.get("description").getAsString());
            item.addProperty("location", cityLabel(ph));
            item.addProperty("category", label);
            item.addProperty("overAllRating", String.valueOf(store.overallRating(id.getAsString())));
            item.addProperty("budget", budgetFor(ph, label));
            JsonArray videos = ph.getAsJsonObject("videos").has(label) ? ph.getAsJsonObject("videos").getAsJsonArray(label) : new JsonArray();
            if (videos.size() > 0) {
                item.addProperty("videoSourceType", videos.get(0).getAsJsonObject().get("videoSourceType").getAsString());
                item.addProperty("videoId", videos.get(0).getAsJsonObject().get("videoLinkId").getAsString());
            }
            profiles.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("description", collection.get("description").getAsString());
        reply.add("collectionProfiles", profiles);
        return json(reply);
    }

    private Reply inspirationProfiles(Map<String, String> p) {
        JsonObject inspiration = Store.find(store.content.getAsJsonArray("inspirations"), "categoryId", get(p, "categoryId"));
        if (inspiration == null) {
            return notFound();
        }
        JsonArray profiles = new JsonArray();
        for (JsonElement pair : inspiration.getAsJsonArray("images")) {
            JsonObject ph = store.photographer(pair.getAsJsonArray().get(0).getAsString()), item = new JsonObject();
            String image = "//cdn.example/images" + pair.getAsJsonArray().get(1).getAsString();
            item.addProperty("imageUrl", image);
            item.addProperty("webImageLocation", image);
            if (!ph.get("logoUrl").isJsonNull()) {
                item.addProperty("logoUrl", "//cdn.example/logos/" + ph.get("logoUrl").getAsString());
            }
            item.addProperty("company", ph.get("company").getAsString());
            item.addProperty("city", cityLabel(ph));
            item.addProperty("companyUrl", ph.get("companyUrl").getAsString());
            profiles.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("inspirationText", inspiration.get("inspirationText").getAsString());
        reply.add("inspirationProfiles", profiles);
        return json(reply);
    }

    // ---- H. Photobooks ----

    private Reply addPhotobook(Map<String, String> p) {
        String consumerId = get(p, "consumerId");
        String pin = get(p, "pin").replace(" ", "");
        if (pin.startsWith("#")) {
            JsonObject photobook = Store.find(store.list("photobooks"), "shareablePin", pin);
            if (photobook == null || photobook.get("deleted").getAsBoolean()) {
                return json("-1");
            }
            String photobookId = photobook.get("photobookId").getAsString();
            removeShare("hiddenShares", photobookId, consumerId);
            if (!hasShare("pinShares", photobookId, consumerId)) {
                JsonObject share = new JsonObject();
                share.addProperty("photobookId", photobookId);
                share.addProperty("consumerId", consumerId);
                store.list("pinShares").add(share);
            }
            return json("0");
        }
        JsonObject album = Store.find(store.albums.getAsJsonArray("albums"), "pin", pin);
        if (album == null) {
            return json("-2");
        }
        for (JsonElement e : store.list("photobooks")) {
            JsonObject photobook = e.getAsJsonObject();
            if (photobook.get("consumerId").getAsString().equals(consumerId) && photobook.get("pin").getAsString().equals(pin)
                    && !photobook.get("deleted").getAsBoolean()) {
                return json(photobook.get("photobookId").getAsString());
            }
        }
        JsonObject photobook = new JsonObject();
        photobook.addProperty("photobookId", store.nextId());
        photobook.addProperty("consumerId", consumerId);
        photobook.addProperty("albumItemId", album.get("albumItemId").getAsInt());
        photobook.addProperty("pin", pin);
        photobook.addProperty("shareablePin", "#" + store.randomCode("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6));
        photobook.addProperty("title", album.get("description").getAsString());
        photobook.addProperty("numPages", album.get("noOfPage").getAsInt() + 4);
        photobook.addProperty("deleted", false);
        store.list("photobooks").add(photobook);
        return json(photobook.get("photobookId").getAsString());
    }

    private boolean hasShare(String list, String photobookId, String consumerId) {
        for (JsonElement e : store.list(list)) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("photobookId").getAsString().equals(photobookId) && s.get("consumerId").getAsString().equals(consumerId)) {
                return true;
            }
        }
        return false;
    }

    private void removeShare(String list, String photobookId, String consumerId) {
        JsonArray shares = store.list(list);
        for (int i = shares.size() - 1; i >= 0; i--) {
            JsonObject s = shares.get(i).getAsJsonObject();
            if (s.get("photobookId").getAsString().equals(photobookId) && s.get("consumerId").getAsString().equals(consumerId)) {
                shares.remove(i);
            }
        }
    }

    private static JsonObject pinMapping(JsonObject photobook, String pin, String inviteType) {
        JsonObject mapping = new JsonObject();
        mapping.addProperty("photobookId", photobook.get("photobookId").getAsString());
        mapping.addProperty("pin", pin);
        mapping.addProperty("shareablePin", photobook.get("shareablePin").getAsString());
        mapping.addProperty("inviteType", inviteType);
        return mapping;
    }

    private JsonArray myPhotobooks(String consumerId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("photobooks")) {
            JsonObject photobook = e.getAsJsonObject();
            if (photobook.get("consumerId").getAsString().equals(consumerId) && !photobook.get("deleted").getAsBoolean()) {
                list.add(pinMapping(photobook, photobook.get("pin").getAsString(), "none"));
            }
        }
        return list;
    }

    private JsonArray sharedPhotobooks(String consumerId) {
        JsonObject consumer = store.consumer(consumerId);
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("photobooks")) {
            JsonObject photobook = e.getAsJsonObject();
            String photobookId = photobook.get("photobookId").getAsString();
            if (photobook.get("deleted").getAsBoolean() || hasShare("hiddenShares", photobookId, consumerId)) {
                continue;
            }
            String inviteType = hasShare("pinShares", photobookId, consumerId) ? "none" : null;
            for (JsonElement i : store.list("invitees")) {
                JsonObject invitee = i.getAsJsonObject();
                if (consumer != null && invitee.get("photobookId").getAsString().equals(photobookId)
                        && (("PRIVATE_MOBILE_INVITE".equals(invitee.get("type").getAsString()) && invitee.get("mobile").getAsString().equals(consumer.get("mobile").getAsString()))
                        || ("PRIVATE_EMAIL_INVITE".equals(invitee.get("type").getAsString()) && invitee.get("email").getAsString().equalsIgnoreCase(consumer.get("email").getAsString())))) {
                    inviteType = invitee.get("type").getAsString();
                }
            }
            if (inviteType != null) {
                list.add(pinMapping(photobook, photobook.get("shareablePin").getAsString(), inviteType));
            }
        }
        return list;
    }

    private Reply pburl(String key) {
        JsonObject album = store.albumByKey(key);
        if (album == null) {
            return notFound();
        }
        String base = "http://images.photoalbum.example/albums/" + album.get("albumItemId").getAsString() + "/";
        JsonObject reply = new JsonObject();
        for (String field : new String[]{"albumItemId", "description", "eventType", "eventDate", "photographer", "photographerUrl", "orientation"}) {
            reply.add(field, album.get(field));
        }
        int pages = album.get("noOfPage").getAsInt() + 4;
        reply.addProperty("noOfPage", String.valueOf(album.get("noOfPage").getAsInt()));
        reply.addProperty("pbPin", album.get("pin").getAsString());
        if (album.has("photobookId")) {
            reply.addProperty("photobookId", album.get("photobookId").getAsString());
        }
        JsonArray list = new JsonArray();
        for (int page = 0; page < pages; page++) {
            JsonArray imgArray = new JsonArray();
            for (int i = 0; i < 2; i++) {
                JsonObject image = new JsonObject();
                image.addProperty("_100x100", base + page + "_100.jpg");
                image.addProperty("_800x600", base + page + "_800.jpg");
                imgArray.add(image);
            }
            JsonObject entry = new JsonObject();
            entry.add("imgArray", imgArray);
            list.add(entry);
        }
        reply.add("list", list);
        reply.addProperty("default800x600ImagePath", base + "0_800.jpg");
        reply.addProperty("default100x100ImagePath", base + "0_100.jpg");
        return json(reply);
    }

    private JsonObject photobook(Map<String, String> p) {
        return Store.find(store.list("photobooks"), "photobookId", get(p, "photobookId"));
    }

    private Reply updatePhotobookInfo(Map<String, String> p) {
        JsonObject photobook = photobook(p);
        if (photobook == null) {
            return json(false);
        }
        photobook.addProperty("title", get(p, "title"));
        photobook.addProperty("numPages", Integer.parseInt(get(p, "numPages")));
        return json(true);
    }

    private Reply downloadStatus(Map<String, String> p) {
        JsonObject photobook = photobook(p);
        if (photobook == null) {
            return notFound();
        }
        JsonObject log = p.containsKey("photobookDownloadId")
                ? Store.find(store.list("downloads"), "photobookDownloadId", get(p, "photobookDownloadId")) : null;
        if (log == null) {
            log = new JsonObject();
            log.addProperty("photobookDownloadId", Integer.parseInt(store.nextId()));
            log.addProperty("consumerphotobookId", Integer.parseInt(get(p, "photobookId")));
            log.addProperty("partnerphotobookId", photobook.get("albumItemId").getAsInt());
            log.addProperty("photobookPin", photobook.get("pin").getAsString());
            log.addProperty("startDt", now("yyyy-MM-dd HH:mm:ss"));
            store.list("downloads").add(log);
        }
        log.addProperty("status", get(p, "status"));
        log.addProperty("source", get(p, "source"));
        log.addProperty("downloadPercentage", get(p, "download_percentage"));
        log.addProperty("appVersion", get(p, "appVersion"));
        log.addProperty("connectionType", get(p, "connectionType"));
        log.addProperty("updatedDt", now("yyyy-MM-dd HH:mm:ss"));
        if ("FINISHED".equals(get(p, "status"))) {
            log.addProperty("finishedDt", now("yyyy-MM-dd HH:mm:ss"));
        }
        return json(log);
    }

    private Reply deletePhotobook(Map<String, String> p) {
        JsonObject photobook = photobook(p);
        if (photobook != null) {
            photobook.addProperty("deleted", true);
        }
        return json(photobook != null);
    }

    private Reply deleteSharedPhotobook(Map<String, String> p) {
        JsonObject consumer = Store.find(store.list("consumers"), "mobile", Store.normaliseMobile(get(p, "mobile")));
        if (consumer == null || photobook(p) == null) {
            return json(false);
        }
        JsonObject hidden = new JsonObject();
        hidden.addProperty("photobookId", get(p, "photobookId"));
        hidden.addProperty("consumerId", consumer.get("consumerId").getAsString());
        store.list("hiddenShares").add(hidden);
        return json(true);
    }

    private Reply shareablePin(Map<String, String> p) {
        JsonObject photobook = photobook(p);
        return photobook == null ? notFound() : text(photobook.get("shareablePin").getAsString());
    }

    private void addInvitee(String photobookId, String type, String name, String mobile, String email) {
        JsonArray invitees = store.list("invitees");
        for (int i = invitees.size() - 1; i >= 0; i--) {
            JsonObject o = invitees.get(i).getAsJsonObject();
            if (o.get("photobookId").getAsString().equals(photobookId) && o.get("type").getAsString().equals(type)
                    && o.get("mobile").getAsString().equals(mobile) && o.get("email").getAsString().equalsIgnoreCase(email)) {
                invitees.remove(i);
            }
        }
        JsonObject invitee = new JsonObject();
        invitee.addProperty("photobookId", photobookId);
        invitee.addProperty("type", type);
        invitee.addProperty("name", name);
        invitee.addProperty("mobile", mobile);
        invitee.addProperty("email", email);
        invitees.add(invitee);
    }

    private Reply inviteFromContacts(Map<String, String> p) {
        if (photobook(p) == null) {
            return json(false);
        }
        String[] names = get(p, "names").split("::", -1), mobiles = get(p, "mobiles").split("::", -1);
        for (int i = 0; i < mobiles.length; i++) {
            if (!mobiles[i].isEmpty()) {
                addInvitee(get(p, "photobookId"), "PRIVATE_MOBILE_INVITE", i < names.length ? names[i] : "", Store.normaliseMobile(mobiles[i]), "");
            }
        }
        return json(true);
    }

    private Reply inviteByEmail(Map<String, String> p) {
        if (photobook(p) == null) {
            return json(false);
        }
        for (String email : get(p, "email").split(",")) {
            if (!email.trim().isEmpty()) {
                addInvitee(get(p, "photobookId"), "PRIVATE_EMAIL_INVITE", email.trim(), "", email.trim());
            }
        }
        return json(true);
    }

    private JsonArray invitees(String photobookId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("invitees")) {
            if (e.getAsJsonObject().get("photobookId").getAsString().equals(photobookId)) {
                list.add(e);
            }
        }
        return list;
    }

    private Reply revoke(Map<String, String> p, String field, String param) {
        List<String> values = Arrays.asList(get(p, param).split("::"));
        JsonArray invitees = store.list("invitees");
        for (int i = invitees.size() - 1; i >= 0; i--) {
            JsonObject o = invitees.get(i).getAsJsonObject();
            if (o.get("photobookId").getAsString().equals(get(p, "photobookId")) && values.contains(o.get(field).getAsString())) {
                invitees.remove(i);
            }
        }
        return json("SUCCESS");
    }

    // ---- I. Comments ----

    private JsonArray comments(String photobookId, String page) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("photobookId").getAsString().equals(photobookId) && (page == null || c.get("pageNumber").getAsString().equals(page))) {
                list.add(c);
            }
        }
        return list;
    }

    private JsonArray commentsByPage(String photobookId) {
        JsonArray groups = new JsonArray();
        groups.add(comments(photobookId, "0"));
        List<Integer> pages = new ArrayList<>();
        for (JsonElement e : comments(photobookId, null)) {
            int page = Integer.parseInt(e.getAsJsonObject().get("pageNumber").getAsString());
            if (page != 0 && !pages.contains(page)) {
                pages.add(page);
            }
        }
        pages.sort(null);
        for (int page : pages) {
            groups.add(comments(photobookId, String.valueOf(page)));
        }
        return groups;
    }

    private Reply addComment(Map<String, String> p) {
        JsonObject consumer = store.consumer(get(p, "consumerId"));
        if (consumer == null || photobook(p) == null) {
            return notFound();
        }
        String id = store.nextId();
        JsonObject comment = new JsonObject();
        comment.addProperty("commentId", id);
        comment.addProperty("photobookId", get(p, "photobookId"));
        comment.addProperty("consumerId", get(p, "consumerId"));
        comment.addProperty("commenterName", consumer.get("name").getAsString());
        comment.addProperty("comment", get(p, "comment"));
        comment.addProperty("pageNumber", String.valueOf(Integer.parseInt(get(p, "pageNum").trim())));
        comment.addProperty("creationTime", now("yyyy-MM-dd HH:mm:ss"));
        store.list("comments").add(comment);
        return json(Long.parseLong(id));
    }

    private Reply deleteComment(Map<String, String> p) {
        JsonArray comments = store.list("comments");
        JsonObject photobook = photobook(p);
        for (int i = 0; i < comments.size(); i++) {
            JsonObject c = comments.get(i).getAsJsonObject();
            boolean mayDelete = c.get("consumerId").getAsString().equals(get(p, "consumerId"))
                    || (photobook != null && photobook.get("consumerId").getAsString().equals(get(p, "consumerId")));
            if (c.get("commentId").getAsString().equals(get(p, "commentId")) && mayDelete) {
                comments.remove(i);
                return json(true);
            }
        }
        return json(false);
    }

    // ---- J. Assignments ----

    private Reply saveJob(String body) {
        JsonObject posted = JsonParser.parseString(body).getAsJsonObject();
        JsonObject job = new JsonObject();
        String id = store.nextId();
        job.addProperty("jobId", id);
        job.addProperty("title", posted.get("eventType").getAsString() + " in " + posted.get("eventCity").getAsString());
        job.addProperty("date", posted.get("eventFromDate").getAsString());
        job.addProperty("location", posted.get("eventLocationName").getAsString());
        double budgetTo = posted.has("budgetTo") ? posted.get("budgetTo").getAsDouble() : 0;
        job.addProperty("budget", budgetTo > 0 ? String.valueOf((long) budgetTo) : "");
        job.addProperty("mobile", Store.normaliseMobile(posted.get("mobile").getAsString()));
        job.addProperty("email", posted.get("email").getAsString());
        job.add("posted", posted);
        job.add("applicants", new JsonArray());
        store.list("jobs").add(job);
        JsonObject reply = new JsonObject();
        reply.addProperty("id", Integer.parseInt(id));
        reply.addProperty("success", true);
        return json(reply);
    }

    private JsonObject assignment(JsonObject job) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"jobId", "title", "date", "location", "budget"}) {
            item.add(field, job.get(field));
        }
        item.addProperty("noOfPhotographerApplied", String.valueOf(job.getAsJsonArray("applicants").size()));
        return item;
    }

    private JsonArray myAssignments(Map<String, String> p) {
        String mobile = Store.normaliseMobile(get(p, "mobileNo")), email = get(p, "emailId");
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("jobs")) {
            JsonObject job = e.getAsJsonObject();
            if ((!mobile.isEmpty() && job.get("mobile").getAsString().equals(mobile)) || (!email.isEmpty() && job.get("email").getAsString().equalsIgnoreCase(email))) {
                list.add(assignment(job));
            }
        }
        return list;
    }

    private Reply assignmentDetails(Map<String, String> p) {
        JsonObject job = Store.find(store.list("jobs"), "jobId", get(p, "guid"));
        if (job == null) {
            return notFound();
        }
        JsonObject item = assignment(job);
        JsonArray applicants = new JsonArray();
        for (JsonElement e : job.getAsJsonArray("applicants")) {
            JsonObject applicant = e.getAsJsonObject(), detail = new JsonObject();
            JsonObject ph = store.photographer(applicant.get("photographerId").getAsString());
            detail.addProperty("photographerId", ph.get("photographerId").getAsString());
            detail.addProperty("companyName", ph.get("company").getAsString());
            detail.addProperty("rating", store.overallRating(ph.get("photographerId").getAsString()));
            detail.addProperty("companyUrl", ph.get("companyUrl").getAsString());
            detail.addProperty("mobileNo", ph.get("mobileNum").getAsString());
            detail.addProperty("timeSinceApplied", applicant.get("timeSinceApplied").getAsString());
            detail.addProperty("noOfViews", store.state.getAsJsonObject("views").get(ph.get("photographerId").getAsString()).getAsInt());
            applicants.add(detail);
        }
        item.add("photographerDetail", applicants);
        JsonArray reply = new JsonArray();
        reply.add(item);
        return json(reply);
    }

    // ---- 3. Google geocoding and places ----

    private static JsonObject component(String longName, String shortName, String type) {
        JsonObject c = new JsonObject();
        c.addProperty("long_name", longName);
        c.addProperty("short_name", shortName);
        JsonArray types = new JsonArray();
        types.add(type);
        c.add("types", types);
        return c;
    }

    /**
     * Google reverse geocoding can return several results, each with a place_id, types, geometry
     * and a full set of address components. Here there is at most one result: the stored place
     * with the smallest squared difference in latitude and longitude. It carries only a
     * formatted_address and two components, the locality and the first-level administrative area.
     * For example, with places at (12.9, 77.6) and (13.1, 80.3), latlng=13.0,80.2 picks the second
     * place. If latlng does not split into exactly two parts, the stub gives an empty result list
     * with ZERO_RESULTS.
     */
    private Reply geocode(Map<String, String> p) {
        String[] latlng = get(p, "latlng").split(",");
        JsonObject reply = new JsonObject();
        JsonArray results = new JsonArray();
        if (latlng.length == 2) {
            double lat = Double.parseDouble(latlng[0]), lng = Double.parseDouble(latlng[1]);
            JsonObject nearest = null;
            double best = Double.MAX_VALUE;
            for (JsonElement e : store.places) {
                JsonObject place = e.getAsJsonObject();
                double d = Math.pow(place.get("lat").getAsDouble() - lat, 2) + Math.pow(place.get("lng").getAsDouble() - lng, 2);
                if (d < best) {
                    best = d;
                    nearest = place;
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("formatted_address", nearest.get("description").getAsString());
            JsonArray components = new JsonArray();
            components.add(component(nearest.get("city").getAsString(), nearest.get("city").getAsString(), "locality"));
            components.add(component(nearest.get("region").getAsString(), nearest.get("regionCode").getAsString(), "administrative_area_level_1"));
            result.add("address_components", components);
            results.add(result);
        }
        reply.add("results", results);
        reply.addProperty("status", results.size() > 0 ? "OK" : "ZERO_RESULTS");
        return json(reply);
    }

    /**
     * Google Place Autocomplete predictions also carry fields such as types, terms and structured
     * formatting. The stub returns only place_id and description. It picks every stored place
     * whose description contains the input, ignoring case. An empty input gives no predictions.
     */
    private Reply placeSuggestions(Map<String, String> p) {
        String input = get(p, "input").toLowerCase(Locale.ENGLISH);
        JsonArray predictions = new JsonArray();
        for (JsonElement e : store.places) {
            JsonObject place = e.getAsJsonObject();
            if (!input.isEmpty() && place.get("description").getAsString().toLowerCase(Locale.ENGLISH).contains(input)) {
                JsonObject prediction = new JsonObject();
                prediction.add("place_id", place.get("place_id"));
                prediction.add("description", place.get("description"));
                predictions.add(prediction);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("predictions", predictions);
        reply.addProperty("status", predictions.size() > 0 ? "OK" : "ZERO_RESULTS");
        return json(reply);
    }

    private Reply placeDetails(Map<String, String> p) {
        JsonObject place = Store.find(store.places, "place_id", get(p, "placeid"));
        // For a place_id it cannot find, the Google Place Details service still replies with HTTP
        // 200 and puts the failure in the JSON status field. The stub instead replies 404 with an
        // empty plain-text body.
        if (place == null) {
            return notFound();
        }
        // The result built here carries only name, the two address components and
        // geometry.location. Google's Place Details result has many more fields, such as
        // formatted_address and place_id, which are not filled in.
        JsonObject result = new JsonObject(), geometry = new JsonObject(), location = new JsonObject();
        result.add("name", place.get("name"));
        JsonArray components = new JsonArray();
        components.add(component(place.get("city").getAsString(), place.get("city").getAsString(), "locality"));
        components.add(component(place.get("region").getAsString(), place.get("regionCode").getAsString(), "administrative_area_level_1"));
        result.add("address_components", components);
        location.add("lat", place.get("lat"));
        location.add("lng", place.get("lng"));
        geometry.add("location", location);
        result.add("geometry", geometry);
        JsonObject reply = new JsonObject();
        reply.add("result", result);
        reply.addProperty("status", "OK");
        return json(reply);
    }
}
