/*
 * A color picker screen that keeps three red, green and blue seek bars in sync with three decimal
 * text fields and three hex labels, and paints a preview view with the mixed color. The fields r,
 * g and b hold the current components and are shared by every listener, so each handler rebuilds
 * the full color from its own new value plus the other two stored ones. Typing a number moves the
 * matching seek bar, whose progress listener then updates the label and preview. Leaving the
 * screen by the up arrow or back returns the packed color to the caller.
 */
package com.example.logic.classicMode;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.logic.R;
import com.example.logic.base.BaseActivity;

public class PlatteActivity extends BaseActivity {

    private TextView text;
    private SeekBar red,green,blue;
    private EditText bluetext,redtext,greentext;
    private TextView red_tv,green_tv,blue_tv;
    /**
     * Current component values, written by the seek bar listeners and read by every preview update
     * and by the returned result; they start at 0, so the preview starts black.
     */
    private int r = 0,g = 0,b = 0;
    private int WIDTH = 100;
    private int HEIGHT = 100;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.platte_layout);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        text = findViewById(R.id.test);
        redtext = findViewById(R.id.textview_01);
        greentext = findViewById(R.id.textview_02);
        bluetext = findViewById(R.id.textview_03);

        red_tv = findViewById(R.id.redtv);
        green_tv = findViewById(R.id.greentv);
        blue_tv = findViewById(R.id.bluetv);


        red = findViewById(R.id.red);
        green = findViewById(R.id.green);
        blue = findViewById(R.id.blue);

        // The view shows no text, so only its background color is visible.
        text.setText("");
        // The preview is 100 by 100 pixels.
        text.setHeight(HEIGHT);
        text.setWidth(WIDTH);

        red.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Runs for both dragging and programmatic setProgress calls, so typed values reach the
            // preview through here too.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                r = progress; //红色部分
                redtext.setText( Integer.toString(r));
                // Builds a two-digit hex string from the high and low nibbles, e.g. 200 gives
                // 200/16 = 12 → "c" and 200%16 = 8 → "8", so "c8".
                red_tv.setText( toHexa(r/16) + toHexa(r%16));
                // progress equals the new r; green and blue come from the stored fields so the
                // other two channels are kept.
                text.setBackgroundColor(Color.rgb(progress, g, b));
            }
        });

        green.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same flow as the red listener, for the green channel.
                g = progress; //绿色部分
                greentext.setText(Integer.toString(g));
                green_tv.setText( toHexa(g/16) + toHexa(g%16));
                text.setBackgroundColor(Color.rgb(r,progress, b));
            }
        });

        blue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same flow as the red listener, for the blue channel.
                b = progress;//蓝色部分
                bluetext.setText(Integer.toString(b));
                blue_tv.setText( toHexa(b/16) + toHexa(b%16));
                text.setBackgroundColor(Color.rgb(r, g,progress));
            }
        });




        // Drives the red seek bar from the typed number, clamping to 0..255; out-of-range input is
        // replaced in the field, which fires this watcher again with the clamped text.
        redtext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field is skipped so that parseInt is never given an empty string, and
                // the seek bar keeps its last value while the user clears the box.
                if (s.toString().length() != 0) {
                    int tem = Integer.parseInt(redtext.getText().toString());
                    // For example typing "300" rewrites the field to "255" and sets progress to
                    // 255.
                    if (tem > 255) {
                        redtext.setText("255");
                        red.setProgress(255);
                    } else if (tem < 0) {
                        redtext.setText("0");
                        red.setProgress(0);
                    } else {
                        red.setProgress(tem);
                    }
                    // setText puts the cursor at the start, so it is moved back to the end for
                    // continued typing.
                    redtext.setSelection(redtext.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Same clamping as the red field, but done in afterTextChanged rather than onTextChanged.
        greentext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() != 0) {
                    int tem = Integer.parseInt(greentext.getText().toString());
                    if (tem > 255) {
                        greentext.setText("255");
                        green.setProgress(255);

                    }else if(tem<0){
                        greentext.setText("0");
                        green.setProgress(0);
                    } else {
                        green.setProgress(tem);
                    }
                    greentext.setSelection(greentext.length());
                }
            }
        });


        // Same clamping as the green field, for the blue channel.
        bluetext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() != 0) {
                    int tem = Integer.parseInt(bluetext.getText().toString());
                    if (tem > 255) {
                        bluetext.setText("255");
                        blue.setProgress(255);

                    }else if(tem<0){
                        bluetext.setText("0");
                        blue.setProgress(0);
                        }else{
                        blue.setProgress(tem);
                    }
                    bluetext.setSelection(bluetext.length());
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow returns a result; other items go straight to the superclass.
        if (item.getItemId() == android.R.id.home) {
            Intent intent = getIntent();
            // The color is packed into one int by Color.rgb from the stored components and stored
            // under the "color" extra.
            intent.putExtra("color", Color.rgb(r, g, b));
            // The caller tells this result apart by the fixed code 785.
            setResult(785, intent);
            finish();
            // Called after finish so the exit uses the slide-out animation instead of the default
            // one.
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Same result as the up arrow; it must be set before super.onBackPressed() finishes the
        // activity, or the caller would not receive it.
        Intent intent = getIntent();
        intent.putExtra("color", Color.rgb(r, g, b));
        setResult(785, intent);
        super.onBackPressed();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }


    /**
     * Turns one value from 0 to 15 into a single lowercase hex digit; 0 to 9 give their decimal
     * digit and 10 to 15 give "a" to "f". Any value above 15 hits the default branch and returns
     * an empty string.
     */
    public String toHexa(int source){
        String hex="";
        if(source < 10) hex=Integer.toString(source);
        else{
            switch(source){
                case 10:
                    hex="a";
                    break;
                case 11:
                    hex="b";
                    break;
                case 12:
                    hex="c";
                    break;
                case 13:
                    hex="d";
                    break;
                case 14:
                    hex="e";
                    break;
                case 15:
                    hex="f";
                    break;
                default:
                    break;
            }
        }
        return hex;
    }
}
