/*
 * Stand-in for the app's backend (see BackendServer): what users make. Uploaded photos, videos and
 * voices; characters ("spares") trained from photos, which go from GENERATING to READY over two
 * polls of their task and then get their first images; image, template, campaign (instant-id),
 * avatar, GIF, video and nine-grid tasks whose results are made from the input (a copy of the input
 * photo, a GIF made from it, the uploaded driving video, or a plain picture where no photo was
 * sent) and become ENABLED on their second read; voice clones; the works list.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.Accounts.User;
import standin.backend.BackendServer.ApiError;

final class Studio {
    private static final String GENERATING = "GENERATING";
    private static final String ENABLED = "ENABLED";
    private static final String READY = "READY";
    private static final String COMPLIANCE = "COMPLIANCE";
    private static final String NON_COMPLIANCE = "NON_COMPLIANCE";
    private static final String VERIFYING = "VERIFYING";
    /** Reads (task polls or image queries) after which a generated result is ENABLED. */
    private static final int READS_TO_FINISH = 2;

    /** A picture: an upload (SOURCE) or a result (GENERATED, or VIDEO_COVER with a video). */
    static final class Img {
        final String id;
        final String userId;
        final String kind;
        final long created = System.currentTimeMillis();
        final JsonObject meta = new JsonObject();
        String file;
        String fileName;
        String status = ENABLED;
        String audit = COMPLIANCE;
        boolean refused;
        int width;
        int height;
        String md5;
        int reads;
        boolean work;
        boolean deleted;
        String taskId;
        /** VIDEO_COVER only: the VideoModule and its file. */
        JsonObject video;
        String videoFile;

        Img(String id, String userId, String kind) {
            this.id = id;
            this.userId = userId;
            this.kind = kind;
        }
    }

    static final class Task {
        final String id;
        final String userId;
        final List<Img> images = new ArrayList<>();
        /** Results made alongside that the task's answer does not list (a character's GIF cover). */
        final List<Img> extras = new ArrayList<>();
        List<Img> sources = new ArrayList<>();
        JsonObject model;
        JsonObject style;
        String templateId;

        Task(String id, String userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    static final class Spare {
        final String modelId;
        final String userId;
        final long created = System.currentTimeMillis();
        String taskId;
        String name;
        String status = GENERATING;
        int progress;
        List<String> imageIds;
        String mainFaceId;
        String headFile;
        String firstTaskId;
        List<String> avatarTaskIds = new ArrayList<>();
        int modifyCount;
        int modifiesLeft;
        int avatarChangesLeft;
        long updated = System.currentTimeMillis();

        Spare(String modelId, String userId) {
            this.modelId = modelId;
            this.userId = userId;
        }
    }

    /** An uploaded video, an uploaded voice sample or a cloned voice. */
    static final class Clip {
        final String id;
        final String userId;
        final long created = System.currentTimeMillis();
        String file;
        String name;
        String status = ENABLED;
        String sourceId;
        String text;
        boolean cloned;
        boolean deleted;
        int reads;

        Clip(String id, String userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    private final Catalog catalog;
    private final Media media;
    private final Accounts accounts;
    private final Ids ids;
    private final Map<String, Img> images = new LinkedHashMap<>();
    private final Map<String, Task> tasks = new LinkedHashMap<>();
    private final Map<String, Spare> spares = new LinkedHashMap<>();
    private final Map<String, Clip> videos = new LinkedHashMap<>();
    private final Map<String, Clip> audios = new LinkedHashMap<>();
    /** Audio task id to the generated (cloned) voice. */
    private final Map<String, Clip> audioTasks = new LinkedHashMap<>();
    /** How many of the next uploaded photos fail the content audit (test hook). */
    int refuseUploads;

    Studio(Catalog catalog, Media media, Accounts accounts, Ids ids) {
        this.catalog = catalog;
        this.media = media;
        this.accounts = accounts;
        this.ids = ids;
    }

    // ---- uploads and image queries ----

    /** api/v1/image/upload, api/v1/instantid/image/upload: one SOURCE image per file part. */
    JsonArray uploadImages(User u, List<Request.Part> parts) {
        if (parts.isEmpty()) throw new ApiError(40001, "No file was uploaded");
        JsonArray out = new JsonArray();
        for (Request.Part p : parts) {
            Img img = new Img(ids.next(), u.id, "SOURCE");
            img.file = media.put(p.data, Media.extOf(p.fileName, sniff(p.data)));
            img.fileName = p.fileName;
            int[] size = Media.size(p.data);
            img.width = size[0];
            img.height = size[1];
            img.md5 = Media.md5(p.data);
            img.audit = VERIFYING;
            if (refuseUploads > 0) {
                refuseUploads--;
                img.refused = true;
            }
            images.put(img.id, img);
            u.lastUploadImageId = img.id;
            out.add(imageJson(img));
        }
        return out;
    }

    /** api/v1/image/query: the user's images by id, audits finished, results read once more. */
    JsonArray queryImages(User u, JsonObject body) {
        boolean listUnsafe = Json.bool(body, "listUnsafeImage");
        JsonArray out = new JsonArray();
        for (String id : Json.strings(body, "imageids")) {
            Img img = own(u, id);
            if (img == null) continue;
            finishAudit(img);
            read(img);
            if (!listUnsafe && NON_COMPLIANCE.equals(img.audit)) continue;
            out.add(imageJson(img));
        }
        return out;
    }

    /** api/v1/image/face/verification: audits the photos; a refused main photo is not a usable face. */
    JsonObject faceVerification(User u, JsonObject body) {
        List<String> imageIds = Json.strings(body, "imageIds");
        String main = Json.str(body, "mainFaceImageId");
        JsonArray list = new JsonArray();
        boolean mainOk = false;
        for (String id : imageIds) {
            Img img = own(u, id);
            if (img == null) continue;
            finishAudit(img);
            if (id.equals(main)) mainOk = !img.refused;
            list.add(imageJson(img));
        }
        if (main == null) mainOk = true;
        return Json.obj("images", list, "mainFaceImageIdOk", mainOk, "faceIncorrectImageIds", new JsonArray());
    }

    /** api/v1/image/delete: removes the user's works by id. */
    void deleteImages(User u, JsonObject body) {
        for (String id : Json.strings(body, "imageids")) {
            Img img = own(u, id);
            if (img != null) img.deleted = true;
        }
    }

    /** api/v1/lora/model/share/image: the address of the picture to share. */
    String shareImage(User u, JsonObject body) {
        Img img = own(u, Json.str(body, "imageId"));
        if (img == null || GENERATING.equals(img.status)) throw new ApiError(40004, "Image not found");
        return media.url(img.file);
    }

    /** api/v1/my/artworks/query: the user's finished results, newest first, filtered and paged. */
    JsonObject works(User u, JsonObject body) {
        List<String> statuses = Json.strings(body, "status");
        List<String> types = Json.strings(body, "imageTypes");
        String bizType = Json.str(body, "videoBizType");
        String modelId = Json.str(body, "modelid");
        int pageIndex = Math.max(0, Json.integer(body, "pageIndex", 0));
        int pageSize = Math.max(1, Json.integer(body, "pageSize", 20));
        List<Img> found = new ArrayList<>();
        for (Img img : images.values()) {
            if (!img.work || img.deleted || !img.userId.equals(u.id)) continue;
            if (!statuses.isEmpty() && !statuses.contains(img.status)) continue;
            if (!types.isEmpty() && !types.contains(img.kind)) continue;
            if (bizType != null && !bizType.equals(Json.str(img.meta, "videoBizType"))) continue;
            if (modelId != null && !modelId.equals(Json.str(img.meta, "modelid"))) continue;
            found.add(img);
        }
        found.sort((a, b) -> Long.compare(Long.parseLong(b.id), Long.parseLong(a.id)));
        JsonArray page = new JsonArray();
        for (int i = pageIndex * pageSize; i < found.size() && i < (pageIndex + 1) * pageSize; i++) {
            page.add(imageJson(found.get(i)));
        }
        return Json.obj("images", page, "total", found.size(), "pageIndex", pageIndex, "pageSize", pageSize);
    }

    // ---- characters ----

    int activeSpares(String userId) {
        int n = 0;
        for (Spare s : spares.values()) {
            if (s.userId.equals(userId) && (READY.equals(s.status) || GENERATING.equals(s.status))) n++;
        }
        return n;
    }

    /** api/v1/lora/model/generation/task: trains a new character from the user's photos. */
    JsonObject createSpare(User u, JsonObject body) {
        List<Img> photos = photos(u, body);
        if (activeSpares(u.id) >= accounts.characterLimit(u)) {
            throw new ApiError(40012, "You have reached the number of characters you can create");
        }
        Spare s = new Spare(ids.next(), u.id);
        s.name = Json.str(body, "name");
        s.modifiesLeft = catalog.quota("modifyCount");
        s.avatarChangesLeft = catalog.quota("avatarModifyCount");
        train(s, photos, Json.str(body, "mainFaceImageId"));
        spares.put(s.modelId, s);
        return spareTaskJson(s, photos);
    }

    /** api/v1/lora/model/generation/task/modify?modelId=: trains the character again from new photos. */
    JsonObject modifySpare(User u, String modelId, JsonObject body) {
        Spare s = spares.get(modelId);
        if (s == null || !s.userId.equals(u.id)) throw new ApiError(40004, "Character not found");
        if (s.modifiesLeft <= 0) throw new ApiError(40013, "This character cannot be changed any more");
        List<Img> photos = photos(u, body);
        s.modifiesLeft--;
        s.modifyCount++;
        if (Json.str(body, "name") != null) s.name = Json.str(body, "name");
        train(s, photos, Json.str(body, "mainFaceImageId"));
        return spareTaskJson(s, photos);
    }

    private List<Img> photos(User u, JsonObject body) {
        List<Img> photos = new ArrayList<>();
        for (String id : Json.strings(body, "imageIds")) {
            Img img = own(u, id);
            if (img == null) throw new ApiError(40004, "Photo not found: " + id);
            finishAudit(img);
            if (img.refused) throw new ApiError(40030, "A photo did not pass the review, please replace it");
            photos.add(img);
        }
        if (photos.isEmpty()) throw new ApiError(40001, "Please upload photos");
        return photos;
    }

    private void train(Spare s, List<Img> photos, String mainFaceId) {
        s.taskId = ids.next();
        s.status = GENERATING;
        s.progress = 0;
        s.imageIds = new ArrayList<>();
        for (Img p : photos) s.imageIds.add(p.id);
        s.mainFaceId = mainFaceId != null && s.imageIds.contains(mainFaceId) ? mainFaceId : s.imageIds.get(0);
        s.firstTaskId = null;
        s.avatarTaskIds = new ArrayList<>();
        s.updated = System.currentTimeMillis();
    }

    /**
     * api/v2/lora/model/generation/task?taskId=: each poll moves training on by half; at 100 the
     * character is READY, with its head picture and a task for its first images.
     */
    JsonObject spareTask(User u, String taskId) {
        Spare s = null;
        for (Spare x : spares.values()) {
            if (x.userId.equals(u.id) && x.taskId.equals(taskId)) s = x;
        }
        if (s == null) throw new ApiError(40004, "Task not found");
        if (GENERATING.equals(s.status)) {
            s.progress = Math.min(100, s.progress + 50);
            if (s.progress == 100) {
                byte[] face = media.data(images.get(s.mainFaceId).file);
                s.headFile = media.put(face, sniff(face));
                s.status = READY;
                s.updated = System.currentTimeMillis();
                Task first = newTask(u.id);
                first.model = spareJson(s);
                for (int i = 0; i < 4; i++) {
                    first.images.add(result(first, "GENERATED", face, s.name, null));
                }
                first.extras.add(videoResult(first, face, null, "DONG_TU", null));
                s.firstTaskId = first.id;
            }
        }
        Task first = tasks.get(s.firstTaskId);
        JsonArray sources = new JsonArray();
        for (String id : s.imageIds) sources.add(imageJson(images.get(id)));
        JsonObject details = Json.obj("model", spareJson(s), "sourceImages", sources,
                "firstImageGenTaskIds", first == null ? new JsonArray() : Json.arr(Collections.singletonList(first.id)),
                "firstVideoGenCoverImageIds", first == null ? new JsonArray() : Json.arr(ids(first.extras)));
        return Json.obj("task", taskJson(s.taskId, READY.equals(s.status)), "modelDetails", details);
    }

    /** api/v2/model/query: the user's characters, newest first, then the default ones. */
    JsonArray spareModels(User u) {
        List<Spare> own = new ArrayList<>();
        for (Spare s : spares.values()) {
            if (s.userId.equals(u.id)) own.add(s);
        }
        Collections.reverse(own);
        JsonArray out = new JsonArray();
        for (Spare s : own) out.add(spareModelJson(s));
        out.addAll(catalog.defaultModels());
        return out;
    }

    Spare lastSpare(String userId) {
        Spare last = null;
        for (Spare s : spares.values()) {
            if (s.userId.equals(userId)) last = s;
        }
        return last;
    }

    /**
     * A character being trained from one plain photo, as the app starts one (upload, training
     * task); it stays GENERATING until its task is polled; answers its modelId (test hook).
     */
    String newCharacter(User u, String name) {
        byte[] photo = Media.plain(name, 512, 512);
        JsonArray uploaded = uploadImages(u, Collections.singletonList(new Request.Part("files", name + ".png", "image/png", photo)));
        String imageId = Json.str(uploaded.get(0).getAsJsonObject(), "imageid");
        JsonObject created = createSpare(u, Json.obj("name", name, "imageIds", Json.arr(Collections.singletonList(imageId)),
                "mainFaceImageId", imageId));
        return Json.str(Json.objOf(created, "model"), "modelid");
    }

    /** A new character whose task is polled to READY and whose first images are read until done (test hook). */
    String readyCharacter(User u, String name) {
        Spare s = spares.get(newCharacter(u, name));
        while (!READY.equals(s.status)) spareTask(u, s.taskId);
        for (int i = 0; i < READS_TO_FINISH; i++) readTask(u, s.firstTaskId);
        return s.modelId;
    }

    /** Uses up the character's modifications (test hook). */
    void useUpModifications(String modelId) {
        Spare s = spares.get(modelId);
        if (s == null) throw new IllegalArgumentException("No such character: " + modelId);
        s.modifyCount += s.modifiesLeft;
        s.modifiesLeft = 0;
    }

    /** api/v1/lora/avatar/generation/task: four avatar pictures of a READY character. */
    JsonArray avatarTask(User u, JsonObject body) {
        Spare s = spares.get(Json.str(body, "modelId"));
        if (s == null || !s.userId.equals(u.id) || !READY.equals(s.status)) throw new ApiError(40004, "Character not found");
        if (!s.avatarTaskIds.isEmpty()) {
            if (s.avatarChangesLeft <= 0) throw new ApiError(40013, "The pictures of this character cannot be changed any more");
            s.avatarChangesLeft--;
        }
        byte[] face = media.data(images.get(s.mainFaceId).file);
        s.avatarTaskIds = new ArrayList<>();
        JsonArray out = new JsonArray();
        for (int i = 0; i < 4; i++) {
            Task t = newTask(u.id);
            t.model = spareJson(s);
            Img img = result(t, "GENERATED", face, "avatar-" + i, null);
            img.work = false;
            img.meta.addProperty("modelid", s.modelId);
            t.images.add(img);
            s.avatarTaskIds.add(t.id);
            out.add(generationJson(t));
        }
        return out;
    }

    // ---- image tasks ----

    /** api/v1/lora/image/generation/(monthly/)task: four images from a style, a prompt and a character. */
    JsonObject imageTask(User u, boolean member, JsonObject body) {
        String modelId = Json.str(body, "modelId");
        byte[] photo = photoOf(u, null, modelId);
        accounts.charge(u, member, false);
        Task t = newTask(u.id);
        t.model = modelJson(u, modelId);
        t.style = catalog.style(Json.str(body, "styleId"));
        String prompt = Json.str(body, "prompt");
        for (int i = 0; i < 4; i++) {
            Img img = result(t, "GENERATED", photo, prompt + i, Json.str(body, "shape"));
            img.meta.addProperty("styleid", Json.str(body, "styleId"));
            img.meta.addProperty("styleName", t.style == null ? null : Json.str(t.style, "stylename"));
            img.meta.addProperty("modelid", modelId);
            img.meta.addProperty("prompts", prompt);
            img.meta.addProperty("rawprompts", prompt);
            img.meta.addProperty("gentype", "LORA_TEXT_TO_IMAGE");
            t.images.add(img);
        }
        return generationJson(t);
    }

    /** api/v1/lora/image/generation/template/(monthly/)task: a template with one or two characters. */
    JsonObject templateTask(User u, boolean member, JsonObject body) {
        String templateId = Json.str(body, "templateId");
        JsonObject template = catalog.template(templateId);
        if (template == null) throw new ApiError(40004, "Template not found");
        JsonArray models = Json.arrOf(body, "models");
        String modelId = models.size() == 0 ? null : Json.str(models.get(0).getAsJsonObject(), "modelId");
        byte[] photo = photoOf(u, null, modelId);
        accounts.charge(u, member, false);
        Task t = newTask(u.id);
        t.templateId = templateId;
        t.model = modelJson(u, modelId);
        int count = Json.integer(body, "count", 4);
        String shape = Json.str(body, "shape") != null ? Json.str(body, "shape") : Json.str(template, "shape");
        for (int i = 0; i < (count > 0 ? count : 4); i++) {
            Img img = result(t, "GENERATED", photo, templateId + i, shape);
            templateMeta(img, template);
            img.meta.addProperty("modelid", modelId);
            img.meta.addProperty("rawprompts", Json.str(body, "prompt"));
            img.meta.addProperty("pose", Json.str(body, "poseId"));
            t.images.add(img);
        }
        return generationJson(t);
    }

    /**
     * The instant-id ("face") tasks of templates and campaigns: one image per task, from the photo
     * (sourceImageId) or character (modelId), for the template, or for each template (up to four) of
     * the tag or campaign when list is true. isFree tasks count against the month's free images,
     * the others need VIP.
     */
    JsonElement instantId(User u, Request r, boolean list) {
        JsonObject body = r.json();
        String sourceImageId = first(r.q("sourceImageId"), Json.str(body, "sourceImageId"));
        String modelId = first(r.q("modelId"), Json.str(body, "modelId"));
        String activityId = first(r.q("activityId"), Json.str(body, "activityId"));
        String templateId = Json.str(body, "templateId");
        byte[] photo = photoOf(u, sourceImageId, modelId);
        if (photo == null) throw new ApiError(40001, "Please choose a character or a photo");
        JsonObject campaign = catalog.campaign(activityId != null ? activityId : Json.str(body, "fromActivityId"));
        List<JsonObject> templates = new ArrayList<>();
        if (templateId != null) {
            JsonObject t = catalog.template(templateId);
            if (t == null) throw new ApiError(40004, "Template not found");
            templates.add(t);
        } else {
            String tagId = Json.str(body, "tagId");
            if (tagId == null && campaign != null) tagId = Json.str(jumpData(campaign), "jumpData");
            if (tagId != null) {
                for (JsonElement e : catalog.templatesOfTag(tagId)) {
                    if (templates.size() < (list ? 4 : 1)) templates.add(e.getAsJsonObject());
                }
            }
            if (templates.isEmpty()) templates.add(null);
        }
        // video campaigns (and video templates) make a short video of the face instead of a picture
        String genType = campaign == null ? null : Json.str(jumpData(campaign), "genType");
        boolean video = "LORA_IMAGE_TO_VIDEO".equals(genType) || "INSTANT_ID_SWAP_FACE".equals(genType);
        for (JsonObject template : templates) {
            video |= template != null && String.valueOf(Json.str(template, "type")).contains("VIDEO");
        }
        accounts.charge(u, !Json.bool(body, "isFree"), video);
        JsonArray out = new JsonArray();
        for (JsonObject template : templates) {
            Task t = newTask(u.id);
            t.model = modelJson(u, modelId);
            t.templateId = template == null ? null : Json.str(template, "templateId");
            if (sourceImageId != null && own(u, sourceImageId) != null) t.sources = Collections.singletonList(own(u, sourceImageId));
            Img img = video ? videoResult(t, photo, null, "DONG_TU", null)
                    : result(t, "GENERATED", photo, String.valueOf(t.templateId), template == null ? null : Json.str(template, "shape"));
            templateMeta(img, template);
            img.meta.addProperty("modelid", modelId);
            if (!video) img.meta.addProperty("gentype", "INSTANT_ID_IMAGE_TO_IMAGE");
            if (template != null && img.video != null) {
                img.video.addProperty("templateId", Json.str(template, "templateId"));
                img.video.addProperty("videoTemplateCoverUrl", Json.str(template, "coverImageUrl"));
            }
            if (campaign != null) {
                img.meta.addProperty("activity", Json.str(campaign, "activityId"));
                img.meta.addProperty("fromActivityId", Json.str(campaign, "activityId"));
            }
            t.images.add(img);
            out.add(generationJson(t));
        }
        return list ? out : out.get(0);
    }

    /** GET of an image, instant-id or first-image task: reads its results once. */
    JsonObject generation(User u, String taskId) {
        return generationJson(readTask(u, taskId));
    }

    /** api/v1/task/retry: runs a task again. */
    void retry(User u, String taskId) {
        Task t = tasks.get(taskId);
        if (t == null || !t.userId.equals(u.id)) throw new ApiError(40004, "Task not found");
        for (Img img : t.images) {
            img.status = GENERATING;
            img.reads = 0;
        }
    }

    // ---- GIF and video tasks ----

    /** api/v1/lora/video/generation/(template|monthly)/task: a GIF of the character for a GIF template. */
    JsonObject gifTask(User u, boolean member, JsonObject body) {
        String templateId = Json.str(body, "f2vTemplateId");
        JsonObject template = catalog.gifTemplate(templateId);
        if (template == null) throw new ApiError(40004, "Template not found");
        String modelId = Json.str(body, "modelId");
        byte[] photo = photoOf(u, Json.str(body, "sourceImageId"), modelId);
        if (photo == null) throw new ApiError(40001, "Please choose a character");
        accounts.charge(u, member, true);
        Task t = newTask(u.id);
        t.model = modelJson(u, modelId);
        t.templateId = templateId;
        Img img = videoResult(t, photo, null, "DONG_TU", template);
        img.video.addProperty("withText", Json.str(body, "withText"));
        img.meta.addProperty("modelid", modelId);
        JsonObject activity = Json.objOf(body, "activityItem");
        if (activity != null) {
            img.meta.addProperty("activity", Json.str(activity, "activityId"));
            img.meta.addProperty("fromActivityId", Json.str(activity, "activityId"));
        }
        t.images.add(img);
        return videoJson(t, true);
    }

    /**
     * api/v1/video/generation/emoticon/(member|monthly)/task: a video of the picture driven by an
     * uploaded video (which becomes the result) or, with audio, by a voice (a GIF of the picture).
     */
    JsonObject videoTask(User u, boolean member, JsonObject body, boolean audioDriven) {
        Img source = own(u, Json.str(body, "sourceImageId"));
        if (source == null) throw new ApiError(40001, "Please choose a picture");
        byte[] video = null;
        Clip audio = null;
        if (audioDriven) {
            String audioId = Json.str(body, "audioId");
            audio = audioId == null ? null : audios.get(audioId);
            boolean preset = false;
            for (JsonElement e : catalog.list("audioStyles")) {
                preset |= audioId != null && audioId.equals(Json.str(e.getAsJsonObject(), "styleid"));
            }
            if (audio == null && !preset && Json.str(body, "audioText") == null) {
                throw new ApiError(40001, "Please choose a voice or enter text");
            }
        } else {
            Clip clip = videos.get(Json.str(body, "sourceVideoId"));
            if (clip == null || clip.deleted || !clip.userId.equals(u.id)) throw new ApiError(40001, "Please choose a video");
            video = media.data(clip.file);
        }
        accounts.charge(u, member, true);
        Task t = newTask(u.id);
        t.sources = Collections.singletonList(source);
        Img img = videoResult(t, media.data(source.file), video, "GENERAL_VIDEOS", null);
        img.meta.addProperty("modelid", Json.str(source.meta, "modelid"));
        if (audio != null) img.video.addProperty("audiourl", media.url(audio.file));
        img.video.addProperty("withText", Json.str(body, "audioText"));
        t.images.add(img);
        return videoJson(t, true);
    }

    /** GET of a GIF or video task. */
    JsonObject videoResultTask(User u, String taskId) {
        return videoJson(readTask(u, taskId), false);
    }

    // ---- nine-grid ----

    /** api/v1/photo/series/task/(member|free)/submit: one picture per photo of the series, and a poster. */
    JsonObject nineGrid(User u, boolean member, JsonObject body) {
        String seriesId = Json.str(body, "seriesId");
        JsonArray found = catalog.series(Collections.singletonList(seriesId == null ? "" : seriesId));
        if (found.size() == 0) throw new ApiError(40004, "Series not found");
        JsonObject series = found.get(0).getAsJsonObject();
        String modelId = Json.str(body, "modelId");
        byte[] photo = photoOf(u, Json.str(body, "sourceImageId"), modelId);
        if (photo == null) throw new ApiError(40001, "Please choose a character or a photo");
        accounts.charge(u, member, false);
        Task posterTask = newTask(u.id);
        Img poster = result(posterTask, "GENERATED", photo, seriesId, "SHAPE_3x4");
        poster.meta.addProperty("biztype", "SERIES_POSTER");
        poster.meta.addProperty("modelid", modelId);
        poster.meta.addProperty("fromActivityId", Json.str(body, "fromActivityId"));
        posterTask.images.add(poster);
        JsonArray subTasks = new JsonArray();
        for (JsonElement e : Json.arrOf(series, "photos")) {
            JsonObject p = e.getAsJsonObject();
            Task t = newTask(u.id);
            t.templateId = Json.str(p, "templateid");
            Img img = result(t, "GENERATED", photo, t.templateId, "SHAPE_3x4");
            img.meta.addProperty("templateid", t.templateId);
            img.meta.addProperty("modelid", modelId);
            img.meta.addProperty("fromActivityId", Json.str(body, "fromActivityId"));
            t.images.add(img);
            JsonObject sub = Json.obj("task", taskJson(t.id, false), "generatedImages", images(t.images),
                    "sourceImages", new JsonArray(), "templateId", t.templateId,
                    "templateUrl", Json.str(p, "coverurl"), "estimatedTime", "30");
            subTasks.add(Json.obj("seq", Json.integer(p, "seq", 0), "seriesId", seriesId, "templateId", t.templateId, "task", sub));
        }
        return Json.obj("genPosterImage", imageJson(poster), "instantIdSubTasks", subTasks);
    }

    // ---- videos and voices ----

    /** api/v1/video/upload: keeps each video and answers its VideoModule. */
    JsonArray uploadVideos(User u, List<Request.Part> parts) {
        if (parts.isEmpty()) throw new ApiError(40001, "No file was uploaded");
        JsonArray out = new JsonArray();
        for (Request.Part p : parts) {
            Clip c = new Clip(ids.next(), u.id);
            c.file = media.put(p.data, Media.extOf(p.fileName, "mp4"));
            c.name = p.fileName;
            videos.put(c.id, c);
            out.add(clipVideoJson(c));
        }
        return out;
    }

    JsonArray recentVideos(User u) {
        List<Clip> list = new ArrayList<>();
        for (Clip c : videos.values()) {
            if (c.userId.equals(u.id) && !c.deleted) list.add(c);
        }
        Collections.reverse(list);
        JsonArray out = new JsonArray();
        for (Clip c : list) out.add(clipVideoJson(c));
        return out;
    }

    void deleteVideo(User u, String videoId) {
        Clip c = videos.get(videoId);
        if (c == null || !c.userId.equals(u.id)) throw new ApiError(40004, "Video not found");
        c.deleted = true;
    }

    /** api/v1/audio/upload: keeps each voice sample. */
    JsonArray uploadAudios(User u, List<Request.Part> parts) {
        if (parts.isEmpty()) throw new ApiError(40001, "No file was uploaded");
        JsonArray out = new JsonArray();
        for (Request.Part p : parts) {
            Clip c = new Clip(ids.next(), u.id);
            c.file = media.put(p.data, Media.extOf(p.fileName, "wav"));
            c.name = p.fileName;
            audios.put(c.id, c);
            out.add(audioJson(c));
        }
        return out;
    }

    /** api/v1/audio/accent/generation (POST): clones a voice from an uploaded sample. */
    JsonObject createAudioTask(User u, JsonObject body) {
        Clip source = audios.get(Json.str(body, "audioId"));
        if (source == null || !source.userId.equals(u.id)) throw new ApiError(40004, "Voice sample not found");
        int clones = 0;
        for (Clip c : audios.values()) {
            if (c.userId.equals(u.id) && c.cloned && !c.deleted) clones++;
        }
        int max = Json.integer(catalog.data.getAsJsonObject("audioConfig"), "userMaximumAccentCount", 3);
        if (clones >= max) throw new ApiError(40014, "You have reached the number of voices you can keep");
        Clip clone = new Clip(ids.next(), u.id);
        clone.file = media.put(media.data(source.file), Media.extOf(source.file, "wav"));
        clone.sourceId = source.id;
        clone.status = GENERATING;
        audios.put(clone.id, clone);
        String taskId = ids.next();
        audioTasks.put(taskId, clone);
        return audioTaskJson(taskId, clone);
    }

    /** api/v1/audio/accent/generation (GET): the clone is ENABLED on its second read. */
    JsonObject audioTask(User u, String taskId) {
        Clip clone = audioTasks.get(taskId);
        if (clone == null || !clone.userId.equals(u.id)) throw new ApiError(40004, "Task not found");
        if (GENERATING.equals(clone.status) && ++clone.reads >= READS_TO_FINISH) clone.status = ENABLED;
        return audioTaskJson(taskId, clone);
    }

    /** api/v1/audio/clone/confirm: keeps the cloned voice under its name in "my voices". */
    JsonObject confirmClone(User u, JsonObject body) {
        Clip clone = audios.get(Json.str(body, "audioId"));
        if (clone == null || !clone.userId.equals(u.id) || clone.sourceId == null) throw new ApiError(40004, "Voice not found");
        if (!ENABLED.equals(clone.status)) throw new ApiError(40015, "The voice is still being made");
        if (Json.str(body, "name") == null) throw new ApiError(40001, "Please name the voice");
        clone.name = Json.str(body, "name");
        clone.text = Json.str(body, "exampleText");
        clone.cloned = true;
        return myAudioJson(clone);
    }

    JsonArray myAudios(User u) {
        List<Clip> list = new ArrayList<>();
        for (Clip c : audios.values()) {
            if (c.userId.equals(u.id) && c.cloned && !c.deleted) list.add(c);
        }
        Collections.reverse(list);
        JsonArray out = new JsonArray();
        for (Clip c : list) out.add(myAudioJson(c));
        return out;
    }

    // ---- answers ----

    JsonObject userInfoParts(User u) {
        Spare last = lastSpare(u.id);
        Task first = last == null ? null : tasks.get(last.firstTaskId);
        boolean firstDone = first != null;
        if (first != null) {
            for (Img img : first.images) firstDone &= ENABLED.equals(img.status);
        }
        Img upload = u.lastUploadImageId == null ? null : images.get(u.lastUploadImageId);
        return Json.obj("userLastModel", last == null ? null : spareJson(last),
                "lastModelFirstImageGenerated", firstDone,
                "firstImageGenTaskIds", first == null ? new JsonArray() : Json.arr(Collections.singletonList(first.id)),
                "lastUploadImage", upload == null ? null : imageJson(upload),
                "lastUploadImageId", upload == null ? null : upload.id);
    }

    private JsonObject imageJson(Img i) {
        boolean ready = !GENERATING.equals(i.status);
        String url = ready ? media.url(i.file) : null;
        JsonObject o = Json.obj("imageid", i.id, "imagetype", i.kind, "userid", i.userId, "imagename", i.fileName,
                "imageurl", url, "originalimageurl", url, "watermarkedimageurl", url,
                "thumbnail", url, "watermarkedthumbnail", url, "imageWidth", i.width, "imageHeight", i.height,
                "contentmd5", i.md5, "status", i.status, "auditstatus", i.audit, "safeauditstatus", i.audit,
                "renewable", "NO", "freeimg", "NO", "imggentaskid", i.taskId,
                "createtime", Json.time(i.created), "updatetime", Json.time(i.created));
        for (Map.Entry<String, JsonElement> m : i.meta.entrySet()) o.add(m.getKey(), m.getValue());
        if (i.video != null) {
            JsonObject v = i.video.deepCopy();
            String videoUrl = ready ? media.url(i.videoFile) : null;
            v.addProperty("status", i.status);
            v.addProperty("url", videoUrl);
            v.addProperty("videoUrl", videoUrl);
            v.addProperty("originurl", videoUrl);
            v.addProperty("watermarkurl", videoUrl);
            v.addProperty("noWordUrl", videoUrl);
            v.addProperty("coverurl", url);
            o.add("videoDto", v);
        }
        return o;
    }

    private JsonArray images(List<Img> list) {
        JsonArray out = new JsonArray();
        for (Img img : list) out.add(imageJson(img));
        return out;
    }

    private JsonObject generationJson(Task t) {
        JsonArray sources = images(t.sources);
        return Json.obj("task", taskJson(t.id, done(t)), "generatedImages", images(t.images),
                "sourceImage", sources, "sourceImages", sources.deepCopy(), "model", t.model, "style", t.style,
                "templateId", t.templateId, "estimatedTime", done(t) ? "0" : "30");
    }

    private JsonObject videoJson(Task t, boolean withModel) {
        JsonObject o = Json.obj("task", taskJson(t.id, done(t)), "generatedVideos", images(t.images),
                "estimatedTime", done(t) ? "0" : "60");
        if (withModel) o.add("model", Json.el(t.model));
        return o;
    }

    private static JsonObject taskJson(String id, boolean done) {
        return Json.obj("taskid", id, "queueid", id, "queueName", "standin", "taskStatus", done ? "SUCCESS" : GENERATING,
                "queuedJobStatus", done ? "FINISHED" : "RUNNING", "queueSize", done ? 0 : 1, "jobPosition", done ? 0 : 1);
    }

    private JsonObject spareJson(Spare s) {
        List<String> sourceIds = new ArrayList<>(s.imageIds);
        return Json.obj("modelid", s.modelId, "taskid", s.taskId, "userid", s.userId, "modelname", s.name,
                "modeltype", "USER_CHARACTER", "status", s.status, "createprogress", s.progress,
                "gender", "", "headImageUrl", media.url(s.headFile), "modelurl", media.url(s.headFile),
                "imgpreoutput", null, "mainfaceimageid", s.mainFaceId, "mainsourceimageid", s.mainFaceId,
                "sourceImgIds", Json.arr(sourceIds), "sourcemodelid", null, "trainmemo", null,
                "modifycnt", s.modifyCount, "availablemodifycnt", s.modifiesLeft,
                "availableavatarmodifycnt", s.avatarChangesLeft,
                "zapdosimgpretaskid", null, "zapdostraintaskid", s.taskId,
                "createtime", Json.time(s.created), "updatetime", Json.time(s.updated));
    }

    private JsonObject spareModelJson(Spare s) {
        JsonArray sources = new JsonArray();
        for (String id : s.imageIds) sources.add(imageJson(images.get(id)));
        List<Img> avatars = new ArrayList<>();
        for (String id : s.avatarTaskIds) avatars.addAll(tasks.get(id).images);
        Task first = tasks.get(s.firstTaskId);
        return Json.obj("model", spareJson(s), "sourceImages", sources, "avatarImages", images(avatars),
                "avatarImageGenTaskIds", Json.arr(s.avatarTaskIds),
                "firstImageGenTaskIds", first == null ? new JsonArray() : Json.arr(Collections.singletonList(first.id)),
                "firstVideoGenCoverImageIds", first == null ? new JsonArray() : Json.arr(ids(first.extras)));
    }

    private JsonObject spareTaskJson(Spare s, List<Img> photos) {
        return Json.obj("images", images(photos), "model", spareJson(s), "task", taskJson(s.taskId, false));
    }

    /** A character as a task's "model": the user's own, or a default one from the data file. */
    private JsonObject modelJson(User u, String modelId) {
        Spare s = modelId == null ? null : spares.get(modelId);
        if (s != null && s.userId.equals(u.id)) return spareJson(s);
        return modelId == null ? null : catalog.defaultModel(modelId);
    }

    private JsonObject clipVideoJson(Clip c) {
        String url = media.url(c.file);
        return Json.obj("videoid", c.id, "userid", c.userId, "name", c.name, "url", url, "videoUrl", url,
                "cosurl", url, "tosurl", url, "originurl", url, "coverurl", null, "duration", 0,
                "status", ENABLED, "auditstatus", COMPLIANCE, "safeauditstatus", COMPLIANCE,
                "videobiztype", "UPLOAD", "type", "UPLOAD");
    }

    private JsonObject audioJson(Clip c) {
        return Json.obj("audioid", c.id, "userid", c.userId, "name", c.name,
                "url", GENERATING.equals(c.status) ? null : media.url(c.file), "status", c.status,
                "sourceaudioid", c.sourceId, "exampletext", c.text, "text", c.text, "duration", 0,
                "type", c.sourceId == null ? "UPLOAD" : "CLONE", "gentype", c.sourceId == null ? null : "CLONE",
                "auditstatus", COMPLIANCE, "safeauditstatus", COMPLIANCE,
                "createtime", Json.time(c.created), "updatetime", Json.time(c.created));
    }

    private JsonObject audioTaskJson(String taskId, Clip clone) {
        boolean done = ENABLED.equals(clone.status);
        return Json.obj("task", taskJson(taskId, done),
                "sourceAudios", Json.arr(Collections.singletonList(audioJson(audios.get(clone.sourceId)))),
                "generatedAudios", Json.arr(Collections.singletonList(audioJson(clone))),
                "estimatedTime", done ? "0" : "10", "estimatedTimeInSeconds", done ? 0 : 10);
    }

    private JsonObject myAudioJson(Clip c) {
        return Json.obj("accent", audioJson(c), "url", media.url(c.file),
                "originAudioUrl", media.url(audios.get(c.sourceId).file), "isSelected", false);
    }

    // ---- helpers ----

    private Task newTask(String userId) {
        Task t = new Task(ids.next(), userId);
        tasks.put(t.id, t);
        return t;
    }

    private Task readTask(User u, String taskId) {
        Task t = taskId == null ? null : tasks.get(taskId);
        if (t == null || !t.userId.equals(u.id)) throw new ApiError(40004, "Task not found");
        for (Img img : t.images) read(img);
        for (Img img : t.extras) read(img);
        return t;
    }

    private static boolean done(Task t) {
        for (Img img : t.images) {
            if (GENERATING.equals(img.status)) return false;
        }
        return true;
    }

    /** A result picture of a task: a copy of the photo, or a plain picture of the shape. */
    private Img result(Task t, String kind, byte[] photo, String seed, String shape) {
        Img img = new Img(ids.next(), t.userId, kind);
        byte[] data = photo != null ? photo : Media.plain(seed, "SHAPE_3x4".equals(shape) ? 384 : 512,
                "SHAPE_4x3".equals(shape) ? 384 : 512);
        img.file = media.put(data, sniff(data));
        int[] size = Media.size(data);
        img.width = size[0];
        img.height = size[1];
        img.md5 = Media.md5(data);
        img.status = GENERATING;
        img.work = true;
        img.taskId = t.id;
        img.meta.addProperty("templateshape", shape != null ? shape : "SHAPE_1x1");
        images.put(img.id, img);
        return img;
    }

    /** A VIDEO_COVER result: the cover is the photo, the video the given one or a GIF made from the photo. */
    private Img videoResult(Task t, byte[] photo, byte[] video, String bizType, JsonObject template) {
        Img img = result(t, "VIDEO_COVER", photo, bizType + t.id, "SHAPE_1x1");
        img.videoFile = video != null ? media.put(video, "mp4") : media.put(Media.gif(photo, t.id), "gif");
        img.meta.addProperty("videoBizType", bizType);
        img.meta.addProperty("gentype", "LORA_IMAGE_TO_VIDEO");
        img.meta.addProperty("templateid", template == null ? null : Json.str(template, "templateId"));
        img.video = Json.obj("videoid", ids.next(), "userid", t.userId, "videobiztype", bizType,
                "templateId", template == null ? null : Json.str(template, "templateId"),
                "videoTemplateType", template == null ? null : Json.str(template, "type"),
                "videoTemplateCoverUrl", template == null ? null : Json.str(template, "coverUrl"),
                "shape", "SHAPE_1x1", "duration", 3, "gentaskid", t.id, "gentype", "LORA_IMAGE_TO_VIDEO",
                "auditstatus", COMPLIANCE, "safeauditstatus", COMPLIANCE, "type", "GENERATED");
        return img;
    }

    private static void templateMeta(Img img, JsonObject template) {
        if (template == null) return;
        String type = String.valueOf(Json.str(template, "type"));
        img.meta.addProperty("templateid", Json.str(template, "templateId"));
        img.meta.addProperty("grouptype", type.contains("TWO_PERSONS") ? "TWO_PERSONS" : "SINGLE_PERSON");
        img.meta.addProperty("styleid", Json.str(template, "styleId"));
        img.meta.addProperty("styleName", Json.str(template, "styleName"));
        img.meta.addProperty("prompts", Json.str(template, "prompt"));
        img.meta.addProperty("cusGenType", Json.str(template, "type"));
    }

    /** The input photo: an image of the user, else the character's main photo or a default model's picture. */
    private byte[] photoOf(User u, String imageId, String modelId) {
        Img img = own(u, imageId);
        if (img != null) return media.data(img.file);
        Spare s = modelId == null ? null : spares.get(modelId);
        if (s != null && s.userId.equals(u.id)) {
            if (!READY.equals(s.status)) throw new ApiError(40016, "The character is still being generated, please wait");
            return media.data(images.get(s.mainFaceId).file);
        }
        JsonObject model = modelId == null ? null : catalog.defaultModel(modelId);
        if (model != null) return media.asset(Json.str(model, "headImageUrl"));
        if (modelId != null) throw new ApiError(40004, "Character not found");
        return null;
    }

    private Img own(User u, String id) {
        Img img = id == null ? null : images.get(id);
        return img == null || img.deleted || !img.userId.equals(u.id) ? null : img;
    }

    private static void finishAudit(Img img) {
        if (VERIFYING.equals(img.audit)) img.audit = img.refused ? NON_COMPLIANCE : COMPLIANCE;
    }

    private static void read(Img img) {
        if (GENERATING.equals(img.status) && ++img.reads >= READS_TO_FINISH) img.status = ENABLED;
    }

    private static JsonObject jumpData(JsonObject campaign) {
        try {
            return Json.parse(Json.str(campaign, "activityData")).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static List<String> ids(List<Img> list) {
        List<String> out = new ArrayList<>();
        for (Img img : list) out.add(img.id);
        return out;
    }

    private static String first(String a, String b) {
        return a != null ? a : b;
    }

    /** The file type of picture bytes by their first bytes. */
    static String sniff(byte[] d) {
        if (d == null || d.length < 4) return "bin";
        if ((d[0] & 0xff) == 0x89 && d[1] == 'P') return "png";
        if ((d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) return "jpg";
        if (d[0] == 'G' && d[1] == 'I' && d[2] == 'F') return "gif";
        if (d[0] == 'R' && d[1] == 'I' && d[2] == 'F' && d[3] == 'F') return "webp";
        return "jpg";
    }
}
