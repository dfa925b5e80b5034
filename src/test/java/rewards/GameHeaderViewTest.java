package rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.fragment.app.FragmentActivity;

import com.mc.cpyr.lib_common.widgets.header.GameHeaderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The game header builds its card (layout l8u) through the data binding mappers and shows what it is given. */
@RunWith(RobolectricTestRunner.class)
public class GameHeaderViewTest {

    @Test
    public void headerBuildsItsCardAndShowsTheMoney() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GameHeaderView header = new GameHeaderView(activity);
        header.setMoney("12.5");
        assertSame(header, header.binding.getRoot().getParent());
        assertEquals("12.5", header.binding.descText.getText().toString());
    }
}
