/*
 * Keeps one process-wide manager that holds the application context, an ordered list of debug
 * models for the debug tool screen, and a separate map of models keyed by tag. addModel and
 * clearModels change only the list, and registerModel changes only the map. openDebugTool chooses
 * which page to open from the list alone.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.xiang.yun.debugtools.DebugToolPageActivity;
import com.xiang.yun.debugtools.DebugToolSecondPageActivity;
import com.xiang.yun.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 跳转调试页面
 */
public class DebugManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile DebugManager instance;

    private Context context;
    private List<DebugModel> models;
    private HashMap<Long, DebugModel> modelsByTag;

    private DebugManager(Context context) {
        // Only the application context is kept; because it is never an Activity, openDebugTool
        // always adds FLAG_ACTIVITY_NEW_TASK.
        this.context = context.getApplicationContext();
        this.models = new ArrayList<>();
        this.modelsByTag = new HashMap<>();
    }

    public static DebugManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DebugManager.class) {
                // The context passed on later calls is ignored once the instance exists.
                if (instance == null) {
                    instance = new DebugManager(context);
                }
            }
        }
        return instance;
    }

    public DebugManager clearModels() {
        this.models.clear();
        return this;
    }

    public List<DebugModel> getModels() {
        return models;
    }

    public DebugManager addModel(DebugModel model) {
        this.models.add(model);
        return this;
    }

    public DebugModel getModelByTag(long tag){
        // Returns null both for an unknown tag and for a tag registered with a null model.
        if (modelsByTag.containsKey(tag)){
            return modelsByTag.get(tag);
        }
        return null;
    }

    public void registerModel(DebugModel model){
        modelsByTag.put(model.getDebugModelTag(), model);
    }

    public void openDebugTool() {
        // Exactly one model skips the list page and opens its detail page directly; zero or two or
        // more models open the list page.
        if (models.size() == 1) {
            DebugToolSecondPageActivity.start(context, models.get(0));
        } else {
            Intent intent = new Intent(context, DebugToolPageActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }



}
