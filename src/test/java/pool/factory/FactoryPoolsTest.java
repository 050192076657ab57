/*
 * Tests the FactoryPools wrappers. When the pool is empty, they build objects with the factory. On
 * release they run the resetter and mark the object through its StateVerifier. A pool that is full
 * drops the object it is given, after resetting it.
 */
package pool.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.core.util.Pools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {

    /**
     * Exposes its verifier so the pool can mark it released and acquired again.
     */
    static class Item implements FactoryPools.Poolable {
        final StateVerifier state = StateVerifier.create();
        String value;

        @Override
        public StateVerifier getReleaseState() {
            return state;
        }
    }

    @Test
    public void objectResetAndGivenBackIsHandedOutAgainAndItsReleaseIsCaught() {
        Pools.Pool<Item> pool = FactoryPools.wrapPool(new Pools.SimplePool<Item>(2),
                new FactoryPools.Factory<Item>() {
                    @Override
                    public Item create() {
                        return new Item();
                    }
                }, new FactoryPools.Resetter<Item>() {
                    @Override
                    public void reset(Item item) {
                        item.value = null;
                    }
                });
        // The SimplePool starts empty, so this object comes from the factory.
        Item item = pool.acquire();
        item.value = "used";
        item.state.throwIfReleased();

        assertTrue(pool.release(item));
        assertEquals(null, item.value);
        try {
            // Once released, the verifier throws IllegalStateException.
            item.state.throwIfReleased();
            fail("a released object passed the verifier");
        } catch (IllegalStateException expected) {
        }

        // SimplePool hands back the object it holds, and acquiring it clears the released mark.
        assertSame(item, pool.acquire());
        item.state.throwIfReleased();
    }

    @Test
    public void fullPoolDropsTheObjectAfterResettingItAndTheFactoryMakesTheNext() {
        Pools.Pool<List<String>> pool = FactoryPools.createListPool(1);
        List<String> kept = pool.acquire();
        // The pool is still empty, so the factory makes a second list.
        List<String> dropped = pool.acquire();
        assertNotSame(kept, dropped);
        dropped.add("x");

        assertTrue(pool.release(kept));
        // The pool already holds kept, so release returns false, yet the next line shows the list
        // was cleared anyway.
        assertFalse(pool.release(dropped));
        assertTrue(dropped.isEmpty());

        assertSame(kept, pool.acquire());
        // The pool is empty again, so the factory makes a third list.
        List<String> fresh = pool.acquire();
        assertNotSame(kept, fresh);
        assertNotSame(dropped, fresh);
    }
}
