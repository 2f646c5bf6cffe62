package com.talvatec.ngr.base_classes;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

public class BaseActivity extends AppCompatActivity {

    public interface OnBackPressedListener {
        String doBackk();

        void doBack();
    }

    // Binds the @BindView fields of screens that never call ButterKnife.bind themselves
    // (Main2Activity); binding again in a screen that does is harmless.
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    public void openActivity(Class<?> c) {
        Intent intent = new Intent(this, c);
        startActivity(intent);
    }

    public void openActivity(Class<?> c, String name) {
        Intent intent = new Intent(this, c);
        intent.putExtra("Name", name);
        startActivity(intent);
    }

    public void setToolbarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    // The up arrow closes the screen unless the screen handles it itself.
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
