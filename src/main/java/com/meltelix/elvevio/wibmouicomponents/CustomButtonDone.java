/*
 * Button styled from the "ButtonDone" object in the asset "<theme>/theme_new.json", where the
 * theme comes from UiUtil.getThemeName or is "default". Its shape, fill, radius, stroke and text
 * colour come from "ButtonDone", but the enabled and disabled fill colours that setEnabled applies
 * come from the "Button" object. Only the two-argument constructor applies the theme, and
 * setRadius and setEnabled both expect the GradientDrawable background it sets.
 */
package com.meltelix.elvevio.wibmouicomponents;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.elvevio.walletsdk.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class CustomButtonDone extends AppCompatButton {
    public String enabledColor;
    public String disabledColor;

    public CustomButtonDone(Context context) {
        super(context);
    }

    /**
     * Padding only; without the theme the colour fields stay null and setEnabled only changes the
     * enabled flag.
     */
    public CustomButtonDone(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        //set paddings--> left, top, right, bottom.
        this.setPadding(60, 10, 10, 10);
    }

    public CustomButtonDone(Context context, AttributeSet attrs) {
        super(context, attrs);
        String theme = "default";
        // A null or empty theme name keeps the "default" asset folder.
        if(!TextUtils.isEmpty(UiUtil.getThemeName())){
            theme = UiUtil.getThemeName();
        }

        String suggText = readAsset(context,theme+"/theme_new.json");
        try {
            JSONObject json = new JSONObject(suggText);
            int shape = findDrawableId( json.getJSONObject("ButtonDone").getString("shape"));
            // The background is replaced before the colours are read, so if this throws,
            // enabledColor and disabledColor stay null and setEnabled skips recolouring.
            this.setBackgroundResource(shape);
            // Taken from "Button", not "ButtonDone", so both button types share enabled and
            // disabled fill colours.
            enabledColor = json.getJSONObject("Button").getString("enabledColor");
            disabledColor = json.getJSONObject("Button").getString("disabledColor");
            GradientDrawable drawable = (GradientDrawable) this.getBackground();
            // mutate keeps recolouring from spreading to other views that share the drawable
            // resource.
            drawable.mutate(); // <-- Important
            drawable.setColor(Color.parseColor(json.getJSONObject("ButtonDone").getString("colour")));
            drawable.setCornerRadius(json.getJSONObject("ButtonDone").getInt("cornerRadius"));
            // Stroke width is 5 pixels.
            drawable.setStroke(5, Color.parseColor(json.getJSONObject("ButtonDone").getString("borderColour")));
            this.setTextColor(Color.parseColor(json.getJSONObject("ButtonDone").getString("textColour")));
        }catch (Exception e) {
            e.getLocalizedMessage();
        }

    }
    /**
     * Resolves a drawable name to its R.drawable id by reflection, giving -1 when no such field
     * exists.
     */
    public final int findDrawableId(String var_name) {
        int id = -1;
        try {
            Field idField = R.drawable.class.getDeclaredField(var_name);
            id = idField.getInt(idField);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        return id;
    }

    public final String readAsset(Context mContext, String fileName) {
        try (InputStream is = mContext.getAssets().open(fileName)) {
            // Each read rebuilds the string from the whole buffer sized by available(); an empty
            // file returns null, as does an IOException.
            byte[] buffer = new byte[is.available()];
            String yourData = null;
            while (is.read(buffer) > 0) {
                yourData = new String(buffer, StandardCharsets.UTF_8);
            }
            return yourData;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Requires the GradientDrawable background set by the two-argument constructor. Without its
     * colour strings, only the enabled state changes.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabledColor == null || disabledColor == null) {
            return;
        }
        GradientDrawable color_drawable = (GradientDrawable) this.getBackground();
        color_drawable.mutate(); // <-- Important
        if (enabled) {
            color_drawable.setColor(Color.parseColor(enabledColor));
        } else {
            color_drawable.setColor(Color.parseColor(disabledColor));
        }
    }

    /**
     * Sets the corner radius in pixels; it needs a GradientDrawable background, otherwise the
     * uncaught cast throws.
     */
    public void setRadius(int corners){
        GradientDrawable color_drawable = (GradientDrawable) this.getBackground();
        color_drawable.mutate(); // <-- Important
        color_drawable.setCornerRadius(corners);
    }

}
