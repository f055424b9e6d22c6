/*
 * start registers the model with DebugManager and passes only its long tag in the intent. onCreate
 * looks the model up by that tag and shows its title, or closes at once when none is found.
 */
package com.xiang.yun.debugtools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.xiang.yun.debugtools.model.DebugModel;

import unnamed.DebugManager;

/**
 * The page of one debug model: found by the tag passed in the intent, it shows the model's title.
 */
public class DebugToolSecondPageActivity extends Activity {

    private static final String EXTRA_TAG = "debug_model_tag";

    public static void start(Context context, DebugModel model) {
        DebugManager.getInstance(context).registerModel(model);
        Intent intent = new Intent(context, DebugToolSecondPageActivity.class);
        intent.putExtra(EXTRA_TAG, model.getDebugModelTag());
        // A context that is not an Activity has no task to start into, so the new-task flag is
        // needed there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tags come from incrementAndGet and so start at 1, which means the default -1 for a
        // missing extra equals no model's tag.
        DebugModel model = DebugManager.getInstance(this).getModelByTag(getIntent().getLongExtra(EXTRA_TAG, -1));
        if (model == null) {
            finish();
            return;
        }
        setTitle(model.getTitle());
        TextView title = new TextView(this);
        title.setText(model.getTitle());
        setContentView(title);
    }
}
