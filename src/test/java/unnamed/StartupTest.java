package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartupTest extends Handset {

    @Test
    public void loadingScreenHandsOnToTheMenuWithTheDeckDealt() throws Exception {
        start();
        assertFreshDeal();
        assertTrue(drawn(current()).contains(GameResources.getMainMenu()[0] + "@"));
    }
}
