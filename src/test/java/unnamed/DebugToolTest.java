/*
 * Drives DebugManager under Robolectric: opening the debug tool with one or several DebugModels,
 * looking models up by tag, and DebugRequestReporter queuing its report on the shared Volley
 * queue. Each test starts from a new singleton, because @Before clears the static instance field
 * by reflection.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.xiang.yun.debugtools.DebugToolPageActivity;
import com.xiang.yun.debugtools.DebugToolSecondPageActivity;
import com.xiang.yun.debugtools.model.DebugModel;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DebugToolTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newManager() throws Exception {
        // The singleton keeps the Application of the first caller, and Robolectric gives each test
        // a new one; without this reset, activities would start on an earlier test's app.
        Field instance = DebugManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null); // it keeps an old test's app
    }

    @Test
    public void openDebugTool() {
        // clearModels and addModel return the manager, so calls chain.
        DebugManager manager = DebugManager.getInstance(app).clearModels().addModel(new DebugModel("A"));
        manager.openDebugTool();
        // With one model, openDebugTool goes straight to the second page, which shows that model's
        // title.
        assertEquals("A", shownTitle(shadowOf(app).getNextStartedActivity()));

        manager.addModel(new DebugModel("B")).openDebugTool();
        Intent first = shadowOf(app).getNextStartedActivity();
        assertEquals(DebugToolPageActivity.class.getName(), first.getComponent().getClassName());
        // The intent needs FLAG_ACTIVITY_NEW_TASK because it is started from the Application
        // rather than from an Activity.
        assertTrue((first.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Activity page = Robolectric.buildActivity(DebugToolPageActivity.class, first).setup().get();
        ListView list = (ListView) shadowOf(page).getContentView();
        assertEquals(2, list.getCount());
        // Clicking position 1 of the two-model list opens the second page for "B".
        shadowOf(list).performItemClick(1);
        assertEquals("B", shownTitle(shadowOf(app).getNextStartedActivity()));
    }

    private String shownTitle(Intent intent) {
        Activity page = Robolectric.buildActivity(DebugToolSecondPageActivity.class, intent).setup().get();
        return ((TextView) shadowOf(page).getContentView()).getText().toString();
    }

    @Test
    public void models() {
        DebugModel a = new DebugModel("A");
        DebugManager manager = DebugManager.getInstance(app).clearModels().addModel(a);
        assertSame(a, manager.getModels().get(0));
        // addModel alone does not make a model findable by tag; only registerModel does, as the
        // next two lines show.
        assertNull(manager.getModelByTag(a.getDebugModelTag()));
        manager.registerModel(a);
        assertSame(a, manager.getModelByTag(a.getDebugModelTag()));
        assertNull(manager.getModelByTag(new DebugModel("B").getDebugModelTag()));
        assertTrue(manager.clearModels().getModels().isEmpty());
    }

    @Test
    public void debugReport() {
        // Sets the global settings and device id before the reporter builds its request.
        SdkGlobals.setSettings(new SdkSettings("p1", true, ""));
        SdkGlobals.setDeviceId("d1");
        List<Request<?>> queued = new ArrayList<>();
        // The listener is on the queue the reporter uses and records requests at REQUEST_QUEUED,
        // so no network reply is needed to see the report.
        RequestQueues.getRequestQueue(app).addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) queued.add(request);
        });
        DebugRequestReporter reporter = new DebugRequestReporter();
        reporter.sendRequest(app, "click", new JSONObject());
        assertEquals(1, queued.size());
        assertEquals(Request.Method.POST, queued.get(0).getMethod());
        assertEquals(reporter.getRequestUrl(), queued.get(0).getUrl());
    }
}
