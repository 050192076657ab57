package app;

/**
 * Binding variable ids of the base module's layouts (fragment_web, fragment_qrcode). Id 0 stands
 * for a change of the whole object; viewModel keeps 60, the id WebFragment passes for it.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 60;
}
