/*
 * Stand-in for the UnderActivity library, which cannot be had here: a small working replacement
 * with only the members that this app calls. It lays out a DrawerLayout holding the toolbar, the
 * content under it and the custom drawer at the start edge; the toolbar's drawer icon opens it.
 */
package com.talnolin.underactivity;

import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class UnderActivity extends AppCompatActivity {

    private DrawerLayout drawerLayout;

    protected abstract Builder configureActivityBuilder(Builder builder);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Builder builder = configureActivityBuilder(new Builder());
        LayoutInflater inflater = getLayoutInflater();

        drawerLayout = new DrawerLayout(this);
        LinearLayout main = new LinearLayout(this);
        main.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = (Toolbar) inflater.inflate(builder.toolbarResource, main, false);
        main.addView(toolbar);
        inflater.inflate(builder.contentLayoutResource, main, true);
        drawerLayout.addView(main, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        View drawer = inflater.inflate(builder.drawerCustomLayoutResource, drawerLayout, false);
        ((DrawerLayout.LayoutParams) drawer.getLayoutParams()).gravity = GravityCompat.START;
        drawerLayout.addView(drawer);
        setContentView(drawerLayout);

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(builder.toolbarDrawerIcon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    public static class Builder {
        private int toolbarResource;
        private int toolbarDrawerIcon;
        private int drawerCustomLayoutResource;
        private int contentLayoutResource;

        public Builder setToolbarResource(int toolbarResource) {
            this.toolbarResource = toolbarResource;
            return this;
        }

        public Builder setToolbarDrawerIcon(int toolbarDrawerIcon) {
            this.toolbarDrawerIcon = toolbarDrawerIcon;
            return this;
        }

        public Builder setDrawerCustomLayoutResource(int drawerCustomLayoutResource) {
            this.drawerCustomLayoutResource = drawerCustomLayoutResource;
            return this;
        }

        public Builder setContentLayoutResource(int contentLayoutResource) {
            this.contentLayoutResource = contentLayoutResource;
            return this;
        }
    }
}
