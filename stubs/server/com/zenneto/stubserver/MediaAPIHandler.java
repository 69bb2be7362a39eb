package com.zenneto.stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in for IMediaAPI: the upload token of the video uploader ({"uptoken": ...}), and the
 * photo host's image upload the editors post to, the video editor's music list and files (post.ImageUpload: one "Filedata" part per image,
 * answered in UploadImageResponse's shape, one thumbnail per part in order; Src is the path the app puts its photo-show host before,
 * where the image is served).
 */
public class MediaAPIHandler extends BaseHandler {

    public MediaAPIHandler(Store store) {
        super(store);
    }

    @Override
    protected void register(BackendServer server) {
        server.route("/api/vodtoken", call -> raw(obj("uptoken", md5(call.user().id + ":" + store.newId()))));
        server.route("/Image/ajax/image_upload_mobile.aspx", call -> {
            call.user();
            List<Object> images = new ArrayList<>();
            // every file part, whatever its name ("Filedata" from the editors, "file" from a community's avatar)
            for (Map.Entry<String, byte[]> part : call.files()) {
                String name = part.getKey().replaceAll("[^\\w.]", "_");
                long id = store.addImage(part.getValue(), "/Image/upload/{id}_" + name);
                images.add(obj("Id", id, "Size", size(part.getValue()), "Src", "/Image/upload/" + id + "_" + name));
            }
            if (images.isEmpty()) {
                return raw(obj("img_list", images, "errorNum", 1, "msg", "没有图片"));
            }
            return raw(obj("img_list", images, "errorNum", 0, "msg", ""));
        });
        // the uploaded images at their Src, on the photo-show host the app puts before it
        server.route("/Image/upload/", call -> picture(store.imageAt(call.path())));
        // The Qiniu form upload of the video uploader (token, key, file): keeps the file, answers its key.
        server.route("/", call -> {
            if (call.str("token", "").isEmpty() || call.file("file") == null) {
                return BackendServer.Reply.json(401, obj("error", "token or file missing"));
            }
            long id = store.addImage(call.file("file"));
            return raw(obj("key", call.str("key", "video_" + id), "hash", md5(String.valueOf(id))));
        });
        // a stored image by id (the photo hosts' /Image/show?id=N), as the image viewers fetch it
        server.route("/Image/show", call -> {
            byte[] data = store.image(call.number("id", -1));
            return data == null ? BackendServer.Reply.json(404, envelope(0, "no image", null))
                    : new BackendServer.Reply(200, "image/jpeg", data);
        });
        // the video editor's music list (AudioInfo: name, url) and each track's file
        server.route("/music/list.json", call -> {
            List<Object> list = new ArrayList<>();
            for (String name : store.music.keySet()) {
                list.add(obj("name", name, "url", "http://" + call.host() + "/music/file?name="
                        + java.net.URLEncoder.encode(name, java.nio.charset.StandardCharsets.UTF_8)));
            }
            return raw(list);
        });
        server.route("/music/file", call -> {
            byte[] data = store.music.get(call.str("name", ""));
            return data == null ? BackendServer.Reply.json(404, obj("error", "no such track"))
                    : new BackendServer.Reply(200, "audio/mpeg", data);
        });
    }

    /** An image's "W*H", as the app's thumbnails read Size. */
    private static String size(byte[] data) {
        try {
            java.awt.image.BufferedImage image = data == null ? null : javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(data));
            return image == null ? "0*0" : image.getWidth() + "*" + image.getHeight();
        } catch (java.io.IOException e) {
            return "0*0";
        }
    }
}
