/*
 * Implements c_2 with an empty a callback, so the status passed in is ignored.
 */
package app.ui;

import com.mhapps.whatsapponeway.App;

import c.d.b.b.a.x.b_2;
import c.d.b.b.a.x.c_2;

public class AdsInitializer implements c_2 {

  public AdsInitializer(App app) {
  }

  @Override
  public void a(b_2 initializationStatus) {
  }
}
