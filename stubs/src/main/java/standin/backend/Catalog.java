/*
 * Stand-in for the app's backend (see BackendServer): the fixed content read from ONE data file,
 * standin/backend/data.json on the class path (styles, prompts, template tags and templates,
 * campaigns, GIF and video templates, nine-grid series, audio styles and settings, global configs,
 * default characters, quotas, web pages). Strings starting with "assets/" become addresses on this
 * server, which draws a plain picture for each.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Catalog {
    final JsonObject data;
    /** Campaigns that pop up on the home page (pop YES) whatever the data file says; see BackendServer.popCampaign. */
    final Set<String> popUps = new HashSet<>();

    Catalog(String baseUrl) {
        try (InputStream in = Catalog.class.getResourceAsStream("data.json")) {
            if (in == null) throw new IllegalStateException("standin/backend/data.json is not on the class path");
            data = resolve(Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)), baseUrl).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A copy of a top-level member, so answers never share state with the catalog. */
    JsonElement get(String key) {
        JsonElement e = data.get(key);
        return e == null ? null : e.deepCopy();
    }

    JsonArray list(String key) {
        JsonElement e = get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    JsonObject quotas() {
        return data.getAsJsonObject("quotas");
    }

    int quota(String key) {
        return Json.integer(quotas(), key, 0);
    }

    // ---- templates ----

    JsonObject template(String templateId) {
        for (JsonElement e : list("templates")) {
            if (templateId != null && templateId.equals(Json.str(e.getAsJsonObject(), "templateId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Templates shown on the home page, by homeSeq. */
    JsonArray homeTemplates() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list("templates")) {
            JsonObject t = e.getAsJsonObject();
            if (t.has("homeSeq") && !t.get("homeSeq").isJsonNull()) out.add(t);
        }
        out.sort(Comparator.comparingInt(t -> Json.integer(t, "homeSeq", 0)));
        return Json.arr(out);
    }

    /** Templates carrying the tag or one of its child tags. */
    JsonArray templatesOfTag(String tagId) {
        List<String> tags = new ArrayList<>();
        JsonObject tag = findTag(data.getAsJsonArray("tags"), tagId);
        collectTagIds(tag, tags);
        if (tag == null) tags.add(tagId);
        JsonArray out = new JsonArray();
        for (JsonElement e : list("templates")) {
            for (JsonElement item : Json.arrOf(e.getAsJsonObject(), "tagItems")) {
                if (tags.contains(Json.str(item.getAsJsonObject(), "tagId"))) {
                    out.add(e);
                    break;
                }
            }
        }
        return out;
    }

    /** The template store: every top-level tag group, or only the group of tagId. */
    JsonArray templateStore(String tagId) {
        JsonArray out = new JsonArray();
        JsonArray tags = data.getAsJsonArray("tags");
        if (tagId != null) {
            JsonObject tag = findTag(tags, tagId);
            if (tag != null) out.add(group(tag));
            return out;
        }
        for (JsonElement e : tags) {
            out.add(group(e.getAsJsonObject()));
        }
        return out;
    }

    private JsonObject group(JsonObject tag) {
        JsonArray children = new JsonArray();
        for (JsonElement c : Json.arrOf(tag, "children")) {
            children.add(group(c.getAsJsonObject()));
        }
        JsonArray templates = templatesOfTag(Json.str(tag, "tagId"));
        JsonArray top = new JsonArray();
        for (int i = 0; i < templates.size() && i < 4; i++) {
            top.add(templates.get(i).deepCopy());
        }
        return Json.obj("tagId", Json.str(tag, "tagId"), "tagName", Json.str(tag, "tagName"),
                "seq", Json.integer(tag, "seq", 0), "childrenTags", children,
                "templateList", templates, "topNList", top);
    }

    private static JsonObject findTag(JsonArray tags, String tagId) {
        for (JsonElement e : tags) {
            JsonObject t = e.getAsJsonObject();
            if (tagId != null && tagId.equals(Json.str(t, "tagId"))) return t;
            JsonObject found = findTag(Json.arrOf(t, "children"), tagId);
            if (found != null) return found;
        }
        return null;
    }

    private static void collectTagIds(JsonObject tag, List<String> out) {
        if (tag == null) return;
        out.add(Json.str(tag, "tagId"));
        for (JsonElement c : Json.arrOf(tag, "children")) {
            collectTagIds(c.getAsJsonObject(), out);
        }
    }

    // ---- campaigns ----

    /** Campaigns whose flag (banner, homeList or pop) is YES, by sequence. */
    JsonArray campaigns(String flag) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list("campaigns")) {
            JsonObject c = popUp(e.getAsJsonObject());
            if (flag == null || "YES".equals(Json.str(c, flag))) out.add(c);
        }
        out.sort(Comparator.comparingInt(c -> Json.integer(c, "sequence", 0)));
        return Json.arr(out);
    }

    JsonObject campaign(String activityId) {
        for (JsonElement e : list("campaigns")) {
            if (activityId != null && activityId.equals(Json.str(e.getAsJsonObject(), "activityId"))) {
                return popUp(e.getAsJsonObject());
            }
        }
        return null;
    }

    private JsonObject popUp(JsonObject campaign) {
        if (popUps.contains(Json.str(campaign, "activityId"))) campaign.addProperty("pop", "YES");
        return campaign;
    }

    JsonObject gifTemplate(String templateId) {
        for (JsonElement e : list("gifTemplates")) {
            if (templateId != null && templateId.equals(Json.str(e.getAsJsonObject(), "templateId"))) {
                return e.getAsJsonObject();
            }
        }
        for (JsonElement e : Json.arrOf(data.getAsJsonObject("videoTemplates"), "templateList")) {
            if (templateId != null && templateId.equals(Json.str(e.getAsJsonObject(), "templateId"))) {
                return e.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    /** The nine-grid series with these ids, or all of them when ids is empty. */
    JsonArray series(List<String> ids) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("nineGridSeries")) {
            if (ids.isEmpty() || ids.contains(Json.str(e.getAsJsonObject(), "seriesid"))) out.add(e);
        }
        return out;
    }

    /** The default characters as SpareModel entries (model plus empty image lists). */
    JsonArray defaultModels() {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("defaultModels")) {
            out.add(Json.obj("model", e, "sourceImages", new JsonArray(), "avatarImages", new JsonArray(),
                    "avatarImageGenTaskIds", new JsonArray(), "firstImageGenTaskIds", new JsonArray(),
                    "firstVideoGenCoverImageIds", new JsonArray()));
        }
        return out;
    }

    JsonObject defaultModel(String modelId) {
        for (JsonElement e : list("defaultModels")) {
            if (modelId != null && modelId.equals(Json.str(e.getAsJsonObject(), "modelid"))) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject style(String styleId) {
        for (JsonElement e : list("styles")) {
            if (styleId != null && styleId.equals(Json.str(e.getAsJsonObject(), "styleid"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** A web page: {"title": ..., "body": ...}, or null. */
    JsonObject page(String name) {
        return Json.objOf(data.getAsJsonObject("pages"), name);
    }

    /**
     * Turns "assets/..." strings into addresses on this server, and the campaigns' activityData and
     * activityDesc objects into the JSON strings the app's bean holds.
     */
    private static JsonElement resolve(JsonElement e, String baseUrl) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("assets/")) {
            return new JsonPrimitive(baseUrl + e.getAsString());
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) out.add(resolve(item, baseUrl));
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                JsonElement v = resolve(m.getValue(), baseUrl);
                if ((m.getKey().equals("activityData") || m.getKey().equals("activityDesc")) && v.isJsonObject()) {
                    v = new JsonPrimitive(Json.GSON.toJson(v));
                }
                out.add(m.getKey(), v);
            }
            return out;
        }
        return e;
    }
}
