/*
 * Wraps androidx object pools so that a miss in the underlying pool is filled by a Factory, and
 * each released object passes through a Resetter before it goes back. Objects that implement
 * Poolable also have their StateVerifier marked in use on acquire and released on release, so they
 * can detect use after release. createListPool applies this to ArrayLists, which come back empty.
 */
package pool.factory;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/** 对象池工具：由工厂按需创建对象，释放回池时重置对象。 */
public final class FactoryPools {
  //设置一个默认的NO_OP_RESETTER
  public static final Resetter<Object> NO_OP_RESETTER =
      new Resetter<Object>() {
        @Override
        public void reset(Object object) {
          // Do nothing.
        }
      };

  /**
   * 用给定的工厂和不做任何操作的重置器包装可池化对象的池。
   */
  public static <T extends Poolable> Pools.Pool<T> wrapPoolable(Pools.Pool<T> pool, Factory<T> factory) {
    return wrapPool(pool, factory, FactoryPools.<T>noOpResetter());
  }

  /**
   * 将给定的池与给定的工厂和给定的重置器包装，输出可通过{@link Pools.Pool#acquire()}获得的对象。
   */
  public static <T> Pools.Pool<T> wrapPool(
      Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
    return new ResetPool<>(pool, factory, resetter);
  }

  /**
   * 创建一个最大容量为maxSize的池，获取对象时{@link Poolable#getReleaseState()}被设为未释放，
   * 释放对象时被设为已释放。
   */
  public static <T extends Poolable> Pools.Pool<T> createPoolable(int maxSize, Factory<T> factory) {
    return wrapPoolable(new Pools.SimplePool<T>(maxSize), factory);
  }

  public static <T> Pools.Pool<List<T>> createDefaultListPool() {
    // Keeps at most 20 idle lists; when it is empty, new ones are created on demand.
    return createListPool(20);
  }

  /**
   *  创建一个最多保存<code>size</code>个列表的池，获取时新建ArrayList，释放时清空列表。
   */
  public static <T> Pools.Pool<List<T>> createListPool(int size) {
    return FactoryPools.wrapPool(new Pools.SimplePool<List<T>>(size), new Factory<List<T>>() {
      @Override
      public List<T> create() {
        return new ArrayList<>();  //内部实现工厂
      }
    }, new Resetter<List<T>>() {
      @Override
      public void reset(List<T> object) {
        object.clear();
      }
    });
  }

  //返回不做任何操作的重置器
  public static <T> Resetter<T> noOpResetter() {
    // One shared NO_OP_RESETTER serves every T; the unchecked cast holds because its reset ignores
    // the argument.
    @SuppressWarnings("unchecked")
    Resetter<T> result = (Resetter<T>) NO_OP_RESETTER;
    return result;
  }

  //内部 池静态类
  public static final class ResetPool<T> implements Pools.Pool<T> {
    //维护一个引用（基础池的引用）
    public final Pools.Pool<T> pool;
    public final Factory<T> factory;
    public final Resetter<T> resetter;

    public ResetPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    /** 从基础池获取，池为空时由工厂创建；
     *  如果对象实现了Poolable，就将其释放状态设为false
     */
    @SuppressWarnings("unchecked")
    @Override
    public T acquire() {
      // A non-null result from the underlying pool is reused as it is, because it was already
      // reset when it was released.
      T result = pool.acquire();
      if (result == null) {
        //基础池为空时由工厂创建新对象
        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          // 只拼接消息，不输出
          String message = "Created new " + result.getClass();
        }
      }
      if (result instanceof Poolable) {
        //如果基础池返回时时实现了可池化的类，那么检查就会被设置为false
        ((Poolable) result).getReleaseState().setReleased(false);
      }
      return result;
    }

    //释放到基础池：对象实现了Poolable时先将其释放状态设为true
    @SuppressWarnings({"unchecked", "RedundantCast"})
    @Override
    public boolean release(T resource) {
      // Order matters: the flag is set first, then the object is reset, and only then is it handed
      // to the underlying pool, so an object released through this wrapper does not enter the pool
      // unreset. The return value is the underlying pool's result; for a SimplePool, false means
      // the pool was full and the object is dropped.
      if (resource instanceof Poolable) {
        ((Poolable) resource).getReleaseState().setReleased(true);
      }
      //重置对象状态
      resetter.reset(resource);
      //最后放回基础池
      return pool.release(resource);
    }
  }

  /**
   * 可池化的对象，提供释放状态校验器
   * */
  public interface Poolable {
    StateVerifier getReleaseState();
  }

  /**
   * 对象被释放回池时调用，用于重置对象
   * @param <T>
   */
  public interface Resetter<T> {
    void reset(T object);
  }

  //返回T的实例
  public interface Factory<T> {
    T create();
  }
}
