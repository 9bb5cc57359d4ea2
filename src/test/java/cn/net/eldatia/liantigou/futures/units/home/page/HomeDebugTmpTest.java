package cn.net.eldatia.liantigou.futures.units.home.page;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.container.MainPage;
import cn.net.eldatia.liantigou.futures.units.home.Home;
import cn.net.liantigou.pdu.Pdu;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HomeDebugTmpTest {
    @Test
    public void dump() throws Exception {
        String subject = System.getProperty("subj", "xingce");
        Pdu.dp.set("p.user.setting.subject", subject);
        Pdu.dp.set("p.user.setting.subjectgroup", System.getProperty("grp", "gwy"));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainPage.class).putExtra("unit", new Home())
                .putExtra("container_config", Pdu.dp.get("c.container.main"));
        MainPage main = Robolectric.buildActivity(MainPage.class, i).setup().get();
        for (int k = 0; k < 30; k++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        if (System.getProperty("slip44") != null) {
            android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) main.findViewById(R.id.recyclerView);
            for (int c = 0; c < rv.getChildCount(); c++) {
                Object h = rv.getChildViewHolder(rv.getChildAt(c));
                if (h instanceof cn.net.eldatia.liantigou.futures.units.home.viewholder.HomeHolder.CourseViewHolder) {
                    ((cn.net.eldatia.liantigou.futures.units.home.viewholder.HomeHolder.CourseViewHolder) h).llReplace.performClick();
                }
            }
            Pdu.dp.set("p.user.setting.subject", "shenlun");
            main.getSupportFragmentManager().findFragmentByTag("home").onHiddenChanged(false);
            for (int k = 0; k < 5; k++) { shadowOf(Looper.getMainLooper()).idle(); }
            for (int c = 0; c < rv.getChildCount(); c++) {
                Object h = rv.getChildViewHolder(rv.getChildAt(c));
                if (h instanceof cn.net.eldatia.liantigou.futures.units.home.viewholder.HomeHolder.CourseViewHolder) {
                    cn.net.eldatia.liantigou.futures.units.home.viewholder.HomeHolder.CourseViewHolder ch = (cn.net.eldatia.liantigou.futures.units.home.viewholder.HomeHolder.CourseViewHolder) h;
                    System.out.println("DBG slip44 course block visibility=" + ch.llView.getVisibility() + " rows=" + ch.listView.getCount());
                }
            }
            subject = "shenlun_after_replace";
        }
        View content = ((ViewGroup) main.findViewById(R.id.scroll_view)).getChildAt(0);
        int w = 1080;
        content.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int h = content.getMeasuredHeight();
        content.layout(0, 0, w, h);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/home/home_" + subject + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (int y = 0, n = 0; y < h; y += 1400, n++) {
            try (FileOutputStream out = new FileOutputStream("/tmp/home/slice_" + subject + n + ".png")) {
                Bitmap.createBitmap(b, 0, y, w, Math.min(1400, h - y)).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        View root = main.getWindow().getDecorView();
        Bitmap s = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(s));
        try (FileOutputStream out = new FileOutputStream("/tmp/home/screen_" + subject + ".png")) {
            s.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("DBG h=" + h);
    }
}
