package com.widgetbox.lib.base.bean;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A frame of the frame widget as the frame list gives it: its name, preview picture, the zip
 * holding its images (frame_back.png is the border), its span and its photo slots.
 */
public class FrameBean {
    private final String frame_name;
    private final String frame_preview;
    private final String download_url;
    private final String frame_back;
    private final String frame_span;
    private final ArrayList<Size> size = new ArrayList<>();
    /** The photo picked for each slot, as a file Uri, or null. */
    private ArrayList<Uri> frame_item_crop;

    public FrameBean(String json) throws JSONException {
        JSONObject frame = new JSONObject(json);
        frame_name = frame.getString("frame_name");
        frame_preview = frame.getString("frame_preview");
        download_url = frame.getString("download_url");
        frame_back = frame.getString("frame_back");
        frame_span = frame.getString("frame_span");
        JSONArray slots = frame.getJSONArray("size");
        for (int i = 0; i < slots.length(); i++) {
            JSONObject slot = slots.getJSONObject(i);
            Size item = new Size();
            item.x = (float) slot.getDouble("x");
            item.y = (float) slot.getDouble("y");
            item.width = (float) slot.getDouble("width");
            item.height = (float) slot.getDouble("height");
            size.add(item);
        }
    }

    public String getFrame_name() {
        return frame_name;
    }

    public String getFrame_preview() {
        return frame_preview;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getFrame_back() {
        return frame_back;
    }

    public String getFrame_span() {
        return frame_span;
    }

    public List<Size> getSize() {
        return size;
    }

    public List<Uri> getFrame_item_crop() {
        if (frame_item_crop == null) {
            frame_item_crop = new ArrayList<>();
            for (int i = 0; i < size.size(); i++) {
                frame_item_crop.add(null);
            }
        }
        return frame_item_crop;
    }
}
