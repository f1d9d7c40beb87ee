/*
 * Button styled from the "Button" object in the asset "<theme>/theme_new.json", with ColorPrefs
 * choosing between JSON colours and the accent_1_200 resource colour. Only the two-argument
 * constructor applies styling, and it takes one of three paths. With the preference on and SDK
 * below S, or with it off, every colour comes from the JSON. With it on and SDK S or above, fill
 * and stroke use accent_1_200, and the JSON enabled and disabled fill colours are not read.
 * setEnabled asks ColorPrefs again on each call and recolours the background and text to match.
 */
package com.meltelix.elvevio.wibmouicomponents;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.elvevio.walletsdk.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import app.theme.ColorPrefs;

public class CustomButtonV2 extends AppCompatButton {

    public String enabledColor;
    public String disabledColor;
    public String enabledTextColor;
    public String disabledTextColor;

    /**
     * Null unless the two-argument constructor ran; setEnabled uses it both as a guard and as the
     * source of the colour flag.
     */
    public ColorPrefs themeHelper;

    public CustomButtonV2(Context context) {
        super(context);
    }

    /**
     * Only padding is set here; themeHelper stays null, so setEnabled only changes the enabled state.
     */
    public CustomButtonV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        //set paddings--> left, top, right, bottom.
        this.setPadding(60, 10, 10, 10);
    }

    public CustomButtonV2(Context context, AttributeSet attrs) {
        super(context, attrs);

        String theme = "default";
        if(!TextUtils.isEmpty(UiUtil.getThemeName())){
            theme = UiUtil.getThemeName();
        }
        // A missing asset gives null data, which makes every branch's JSON parsing fail into the
        // catch below.
        String data = readAsset(context,theme+"/theme_new.json");
        themeHelper = new ColorPrefs(context);
        try {
            JSONObject json;
            if (themeHelper.isColorEnabled()){
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    json = new JSONObject(data);
                    int shape = findDrawableId( json.getJSONObject("Button").getString("shape"));
                    this.setBackgroundResource(shape);
                    enabledColor = json.getJSONObject("Button").getString("enabledColor");
                    disabledColor = json.getJSONObject("Button").getString("disabledColor");
                    enabledTextColor = json.getJSONObject("Button").getString("enabledTextColor");
                    disabledTextColor = json.getJSONObject("Button").getString("disabledTextColor");
                    GradientDrawable drawable = (GradientDrawable) this.getBackground();
                    drawable.mutate(); // <-- Important
                    drawable.setColor(Color.parseColor(json.getJSONObject("Button").getString("colour")));
                    drawable.setCornerRadius(json.getJSONObject("Button").getInt("cornerRadius"));
                    drawable.setStroke(5, Color.parseColor(json.getJSONObject("Button").getString("borderColour")));
                    this.setTextColor(Color.parseColor(json.getJSONObject("Button").getString("textColour")));
                } else {
                    //Android 12
                    json = new JSONObject(data);
                    // On S and above the shape and text colours still come from the JSON, but
                    // enabledColor and disabledColor stay null, and "colour" and "borderColour"
                    // are ignored.
                    int shape = findDrawableId( json.getJSONObject("Button").getString("shape"));
                    this.setBackgroundResource(shape);
                    enabledTextColor = json.getJSONObject("Button").getString("enabledTextColor");
                    disabledTextColor = json.getJSONObject("Button").getString("disabledTextColor");
                    GradientDrawable drawable = (GradientDrawable) this.getBackground();
                    drawable.mutate(); // <-- Important
                    // Fill and stroke both use accent_1_200, looked up without a theme.
                    drawable.setColor(context.getResources().getColor(R.color.accent_1_200, null));
                    drawable.setCornerRadius(json.getJSONObject("Button").getInt("cornerRadius"));
                    drawable.setStroke(5, context.getResources().getColor(R.color.accent_1_200, null));
                    this.setTextColor(Color.parseColor(json.getJSONObject("Button").getString("textColour")));
                }
            }
            else {
                // Same steps as the below-S path, with every colour from the JSON.
                json = new JSONObject(data);
                int shape = findDrawableId( json.getJSONObject("Button").getString("shape"));
                this.setBackgroundResource(shape);
                enabledColor = json.getJSONObject("Button").getString("enabledColor");
                disabledColor = json.getJSONObject("Button").getString("disabledColor");
                enabledTextColor = json.getJSONObject("Button").getString("enabledTextColor");
                disabledTextColor = json.getJSONObject("Button").getString("disabledTextColor");
                GradientDrawable drawable = (GradientDrawable) this.getBackground();
                drawable.mutate(); // <-- Important
                drawable.setColor(Color.parseColor(json.getJSONObject("Button").getString("colour")));
                drawable.setCornerRadius(json.getJSONObject("Button").getInt("cornerRadius"));
                drawable.setStroke(5, Color.parseColor(json.getJSONObject("Button").getString("borderColour")));
                this.setTextColor(Color.parseColor(json.getJSONObject("Button").getString("textColour")));
            }

        }catch (Exception e) {
            // Any failure is swallowed, so steps after the failing one are skipped and some colour
            // fields may stay null.
            e.getLocalizedMessage();
        }
    }
    /**
     * Reflective lookup of a drawable id by field name, giving -1 when the name is unknown.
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
            // Each read rebuilds the string from the whole available()-sized buffer; an empty file
            // or an IOException gives null.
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

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The one- and three-argument constructors leave this null, so only the enabled flag
        // changes.
        if (themeHelper == null) {
            return;
        }
        GradientDrawable color_drawable = null;
        // Unlike the sibling buttons, a background that is not a GradientDrawable is tolerated;
        // only the fill change is skipped.
        if(this.getBackground() instanceof GradientDrawable) {
            color_drawable = (GradientDrawable) this.getBackground();
            color_drawable.mutate(); // <-- Important
        }
        if (enabled) {
            // With the preference on, the fill changes only on S and above; below S it keeps its
            // current colour.
            if (themeHelper.isColorEnabled()){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        && color_drawable != null) {
                    color_drawable.setColor(getResources().getColor(R.color.accent_1_200, null));
                }
            }
            else {
                // A null enabledColor, as left by the S-and-above constructor path, keeps the
                // current fill.
                if(color_drawable != null && enabledColor != null){
                    color_drawable.setColor(Color.parseColor(enabledColor));
                }
            }
            // The text colour is set in every enabled case where enabledTextColor was read.
            if (enabledTextColor != null) {
                this.setTextColor(Color.parseColor(enabledTextColor));
            }
        } else {
            if (themeHelper.isColorEnabled()){
                // With the preference on below S, disabling returns before any recolouring, so
                // fill and text keep their current colours.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    return;
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                            && color_drawable != null) {
                        color_drawable.setColor(getResources().getColor(R.color.accent_1_200, null));
                    }
                    // On S and above the disabled text uses neutral_1_200 and ignores
                    // disabledTextColor, and the fill stays accent_1_200.
                    this.setTextColor(getResources().getColor(R.color.neutral_1_200, null));
                    return;
                }
            }
            else {
                // Runs only with the preference off; a null disabledColor keeps the current fill.
                if(color_drawable != null && disabledColor != null){
                    color_drawable.setColor(Color.parseColor(disabledColor));
                }
            }
            // Reached only with the preference off, so this is the one path that applies
            // disabledTextColor.
            if (disabledTextColor != null) {
                this.setTextColor(Color.parseColor(disabledTextColor));
            }
        }

    }

}
