/*
 * Button styled from the "Button" object in the asset "<theme>/theme_new.json", where the theme
 * comes from UiUtil.getThemeName or is "default". Only the two-argument constructor reads it: it
 * finds the shape drawable by name, sets it as background, then recolours it and stores the
 * enabled and disabled fill colours that setEnabled uses later.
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

public class CustomButton extends AppCompatButton {

    public String enabledColor;
    public String disabledColor;

    public CustomButton(Context context) {
        super(context);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Only padding is set here (60 left, 10 elsewhere); the colour fields stay null, so
        // setEnabled does not recolour.
        this.setPadding(60, 10, 10, 10);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        String theme = "default";
        // A null or empty theme name keeps the "default" asset folder.
        if(!TextUtils.isEmpty(UiUtil.getThemeName())){
            theme = UiUtil.getThemeName();
        }
        String data = readAsset(context,theme+"/theme_new.json");
        try {
            JSONObject json = new JSONObject(data);
            int shape = findDrawableId( json.getJSONObject("Button").getString("shape"));
            // Read before the background is replaced, so if a later step throws these stay set and
            // setEnabled still casts the background.
            enabledColor = json.getJSONObject("Button").getString("enabledColor");
            disabledColor = json.getJSONObject("Button").getString("disabledColor");
            this.setBackgroundResource(shape);
            // Works only if the shape resource inflates to a GradientDrawable; otherwise the cast
            // throws and the catch below ends styling.
            GradientDrawable drawable = (GradientDrawable) this.getBackground();
            // mutate gives this button its own drawable state, so recolouring does not change
            // other views that use the same resource.
            drawable.mutate(); // <-- Important
            drawable.setColor(Color.parseColor(json.getJSONObject("Button").getString("colour")));
            drawable.setCornerRadius(json.getJSONObject("Button").getInt("cornerRadius"));
            drawable.setStroke(5, Color.parseColor(json.getJSONObject("Button").getString("borderColour")));
            this.setTextColor(Color.parseColor(json.getJSONObject("Button").getString("textColour")));
        }catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * Looks the name up as a static field of R.drawable; an unknown name returns -1.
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
            // The buffer is sized by available(), and each read rebuilds the string from the whole
            // buffer; an empty file skips the loop and returns null, as does an IOException.
            byte[] buffer = new byte[is.available()];
            String yourData = null;
            while (is.read(buffer) > 0) {
                yourData = new String(buffer, StandardCharsets.UTF_8);
            }
            return yourData;
        }
        catch (IOException e) {
            return null;
        }
    }

    /**
     * Needs the two-argument constructor to have set a GradientDrawable background. Without its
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
        if(enabled){
            color_drawable.setColor(Color.parseColor(enabledColor));
        }
        else{
            color_drawable.setColor(Color.parseColor(disabledColor));
        }
    }
}
