/*
 * Hosts both screens in one container. onCreate adds the compose fragment only on a fresh start.
 * The single options item replaces it with the recent list and puts that change on the back stack,
 * so Back pops it and compose returns.
 */
package com.mhapps.whatsapponeway;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import app.recent.RecentFragment;
import app.ui.ComposeFragment;

import com.mhapps.fastmessage.R;

/**
 * Shows the compose screen; the Recent menu item puts the recent list in its place until Back.
 */
public class MainActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.main_activity);
    // On recreation the fragment manager restores the fragment already in the container, so adding
    // another would stack a second compose screen.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction().add(R.id.container, new ComposeFragment()).commit();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    menu.add(Menu.NONE, R.id.recent, Menu.NONE, R.string.recent);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() != R.id.recent) {
      return super.onOptionsItemSelected(item);
    }
    getSupportFragmentManager().beginTransaction().replace(R.id.container, new RecentFragment())
        .addToBackStack(null).commit();
    return true;
  }
}
