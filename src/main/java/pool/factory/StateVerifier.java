/*
 * In-use flag for pooled objects: ResetPool sets it false on acquire and true on release, and
 * throwIfReleased then rejects use after release. released is volatile, so a release on one thread
 * is seen by checks on another.
 */
package pool.factory;

public abstract class StateVerifier {
  //设置真假
  public abstract void setReleased(boolean isReleased);

  //抛出
  public abstract void throwIfReleased();

  /** 创建一个默认的状态校验器 */
  public static StateVerifier create() {
      return new InUseState();
  }

  public StateVerifier() {
  }

  public static class InUseState extends StateVerifier {
    public volatile boolean released;

    public InUseState() {
      super();
    }

    //已释放时抛出异常
    @Override
    public void throwIfReleased() {
      if (this.released) {
        throw new IllegalStateException("Already released");
      }
    }

    @Override
    public void setReleased(boolean isReleased) {
      this.released = isReleased;
    }
  }
}
