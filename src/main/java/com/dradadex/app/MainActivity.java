/*
 * Sets up the app's main screen: immersive status and navigation bars, a four-page ViewPager2
 * switched only by a bottom navigation bar, a permission check that either asks for the permission
 * or creates app folders, and up to two bottom sheets filled from StartActivity.config. The config
 * picks the starting tab, fills an info sheet with text, an image and up to three action buttons,
 * and opens an update sheet when its version text differs from the installed version name. Back
 * presses use the fragments list and the firstTime field: they move the web view on page 2 back
 * when possible, and otherwise need a second press within two seconds to exit.
 */
package com.dradadex.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Priority;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationBarView;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.xk.adapter.ViewPager2Adapter;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityMainBinding;
import com.dradadex.xk.databinding.DialogInformBinding;
import com.dradadex.app.fragment.FourFragment;
import com.dradadex.app.fragment.HomeToolsFragment;
import com.dradadex.app.fragment.OneFragment;
import com.dradadex.app.fragment.ThreeFragment;
import com.dradadex.app.fragment.TwoFragment;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.core.content.ContextCompat;

/**
 * The generic parameter types the inherited binding field; binding and context are used here but
 * not declared in this class, so they come from BaseActivity.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {
    /**
     * Finds the dialog's design_bottom_sheet frame, opens it fully and attaches a
     * MainSheetCallback holding this activity and the sheet's binding. requireNonNull throws if
     * the frame is missing, so this runs from the show listener, after the content view exists.
     */
    private void setupSheetCallback(BottomSheetDialog bottomSheetDialog, DialogInformBinding dialogInformBinding, DialogInterface dialogInterface) {
        BottomSheetBehavior behavior = BottomSheetBehavior.from(Objects.requireNonNull((FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet)));
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.addBottomSheetCallback(new MainSheetCallback(this, dialogInformBinding));
    }





    /**
     * Does the same expand-and-callback steps for the update sheet's dialog and binding, again
     * from its show listener.
     */
    private void setupSheetBehavior(BottomSheetDialog bottomSheetDialog, DialogInformBinding dialogInformBinding, DialogInterface dialogInterface) {
        BottomSheetBehavior behavior = BottomSheetBehavior.from(Objects.requireNonNull((FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet)));
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.addBottomSheetCallback(new MainSheetCallback(this, dialogInformBinding));
    }






    /**
     * Reads this package's PackageInfo with flags 0 and returns its versionName. If the package
     * lookup throws NameNotFoundException, the trace is printed and null is returned. At the
     * update check, comparing a config string with null gives false, so a null here still shows
     * the update sheet.
     */
    private String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String versionName = null;

        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    // Decodes an obfuscated string: character pairs form bytes, which are then XOR-chained.
    public static String stringDecrypt(String encoded, int key) {
        // Any exception while parsing or decoding is caught below, so callers get an empty string
        // instead of a crash.
        try {
            // Two input characters make one byte, so an odd trailing character is ignored; for
            // example, 5 characters give 2 bytes. The first character's index in the lookup string
            // becomes the high four bits, and the second is OR'd in as the low bits.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // The mask comes from the key; with key 52 it is 0x34 ^ 0x64 = 0x50.
            byte mask = (byte) (key ^ 0x64);
            // Only the first byte uses the fixed constant. Each later byte is XOR'd with the
            // previous decoded byte and the mask, so decoding must go left to right. For example,
            // previous 0x10, raw 0x20 and mask 0x50 give 0x60.
            byte current = (byte) (bytes[0] ^ 0x7d);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Page order here must match the navigation mapping (0 home, 1 tools, 2 find, 3 about).
     * onBackPressed casts index 2 to ThreeFragment, so reordering would break that cast.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
           //沉浸式状态栏处理
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.blue);
        immersionBar.navigationBarColor(R.color.color_background);
        immersionBar.statusBarDarkFont(false, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        // init applies the settings chained above, so every setter has to run before this call.
        immersionBar.init();

        UiUtils.applyCardShadow(context, binding.navigation, 16777215, 16, 24, 24);


        OneFragment oneFragment = new OneFragment();
        TwoFragment twoFragment = new TwoFragment();
        ThreeFragment threeFragment = new ThreeFragment();
        FourFragment fourFragment = new FourFragment();
        HomeToolsFragment homeToolsFragment = new HomeToolsFragment();

        fragments.add(oneFragment);
        fragments.add(twoFragment);
        fragments.add(threeFragment);
        fragments.add(fourFragment);

        ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this, fragments);

        // The offscreen limit equals the page count of four, so pages stay alive after they are
        // created. ThreeFragment keeps its web state when the user switches tabs.
        binding.viewpager.setOffscreenPageLimit(fragments.size());
        binding.viewpager.setAdapter(viewPager2Adapter);
        // Swiping is disabled, so pages change only through the navigation bar listener below.
        binding.viewpager.setUserInputEnabled(false);


        // Maps each menu id to its page index. An id that matches none leaves the page unchanged,
        // but true is still returned, so the item shows as selected.
        binding.navigation.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                if (item.getItemId() == R.id.home) {
                    binding.viewpager.setCurrentItem(0);
                }
                if (item.getItemId() == R.id.tools) {
                    binding.viewpager.setCurrentItem(1);
                }
                if (item.getItemId() == R.id.find) {
                    binding.viewpager.setCurrentItem(2);
                }
                if (item.getItemId() == R.id.about) {
                    binding.viewpager.setCurrentItem(3);
                }
                return true;
            }
        });


        // Without the permission, UiUtils shows its permission dialog and no folders are made in
        // this call. With it granted, folders are created under the storage root inside a folder
        // named after the app.
        if (ContextCompat.checkSelfPermission(MainActivity.this, stringDecrypt("", 52)) != PackageManager.PERMISSION_GRANTED) {
            UiUtils.showPermissionDialog(MainActivity.this);
        } else {
            com.bumptech.glide.FileHelpers.makeDirs(com.bumptech.glide.FileHelpers.getStorageRoot() + stringDecrypt("", 52) + getString(R.string.app_name) + stringDecrypt("", 52));
            com.bumptech.glide.FileHelpers.makeDirs(com.bumptech.glide.FileHelpers.getStorageRoot() + stringDecrypt("", 52) + getString(R.string.app_name) + stringDecrypt("", 52));
            com.bumptech.glide.FileHelpers.makeDirs(com.bumptech.glide.FileHelpers.getStorageRoot() + stringDecrypt("", 52) + getString(R.string.app_name) + stringDecrypt("", 52));
            com.bumptech.glide.FileHelpers.makeDirs(com.bumptech.glide.FileHelpers.getStorageRoot() + stringDecrypt("", 52) + getString(R.string.app_name) + stringDecrypt("", 52));
        }



        // The configured value is parsed as an int. Values 0 to 3 select the matching menu item,
        // which fires the listener above and moves the pager. Any other number keeps the default
        // page.
        if (!TextUtils.isEmpty( String.valueOf(StartActivity.config.get(stringDecrypt("", 52)))))
        {
            int activityOrder=Integer.parseInt(String.valueOf(StartActivity.config.get(stringDecrypt("", 52))) );
            if (activityOrder == 0) {
                binding.navigation.setSelectedItemId(R.id.home);
            }
            if (activityOrder == 1) {
                binding.navigation.setSelectedItemId(R.id.tools);
            }
            if (activityOrder == 2) {
                binding.navigation.setSelectedItemId(R.id.find);
            }
            if (activityOrder == 3) {
                binding.navigation.setSelectedItemId(R.id.about);
            }
        }



        // The info sheet is built only when its config value is non-empty. Its title, subtitle and
        // three button labels all come from config entries.
        if (!TextUtils.isEmpty( String.valueOf(StartActivity.config.get(stringDecrypt("", 52))))) {
            DialogInformBinding dialogInformBinding = DialogInformBinding.inflate(LayoutInflater.from(context));
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
            bottomSheetDialog.setContentView(dialogInformBinding.getRoot());

            // Expanding happens on show because the bottom sheet frame is looked up inside the
            // shown dialog.
            bottomSheetDialog.setOnShowListener(dialogInterface -> setupSheetCallback(bottomSheetDialog, dialogInformBinding, dialogInterface));


            bottomSheetDialog.show();
            // The window animation is set after show(), once the dialog's window has been created.
            bottomSheetDialog.getWindow().setWindowAnimations(R.style.BottomSheetAnimation);


            UiUtils.setCornerRadii(context, dialogInformBinding.getRoot(), 24, 24, 0, 0);

            dialogInformBinding.title.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 52))));


            dialogInformBinding.subTitle.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 52))));


            dialogInformBinding.button1.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 52))));


            dialogInformBinding.button1.setOnClickListener(view -> bottomSheetDialog.dismiss());


            dialogInformBinding.button2.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 52))));


            dialogInformBinding.button2.setOnClickListener(view -> bottomSheetDialog.dismiss());


            dialogInformBinding.button3.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 52))));
            dialogInformBinding.button3.setOnClickListener(view -> bottomSheetDialog.dismiss());

            // A button whose config text is empty is hidden, so the sheet can show anywhere from
            // zero to three actions.
            if (TextUtils.isEmpty(String.valueOf(StartActivity.config.get(stringDecrypt("", 52))) )) {
                dialogInformBinding.button1.setVisibility(View.GONE);
            }



            if (TextUtils.isEmpty(String.valueOf(StartActivity.config.get(stringDecrypt("", 52))) )) {
                dialogInformBinding.button2.setVisibility(View.GONE);
            }




            if (TextUtils.isEmpty(String.valueOf(StartActivity.config.get(stringDecrypt("", 52))) )) {
                dialogInformBinding.button3.setVisibility(View.GONE);
            }


            // Opens an intent with a decoded action and a URI from config. On success the sheet
            // stays open. If startActivity throws, for example when no activity handles the
            // intent, the trace is printed and the sheet is dismissed.
            dialogInformBinding.button1.setOnClickListener(view -> {
                try {
                    Intent intent = new Intent();
                    intent.setAction(stringDecrypt("", 52));
                    intent.setData(Uri.parse(String.valueOf(StartActivity.config.get(stringDecrypt("", 52)))));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    bottomSheetDialog.dismiss();
                }
            });

            dialogInformBinding.button2.setOnClickListener(view -> {
                try {
                    Intent intent = new Intent();
                    intent.setAction(stringDecrypt("", 52));
                    intent.setData(Uri.parse(String.valueOf(StartActivity.config.get(stringDecrypt("", 52)))));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    bottomSheetDialog.dismiss();
                }
            });
            // The URI is a decoded prefix joined with the configured target, and no action is set.
            // Launch failures are swallowed and the sheet stays open.
            dialogInformBinding.button3.setOnClickListener(view -> {
                String target = String.valueOf(StartActivity.config.get(stringDecrypt("", 52)));
                Intent intent = new Intent();
                intent.setData(Uri.parse(UiUtils.decodeString("").concat(target)));
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                }
            });


            // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL marker, so the configured image is loaded
            // at its source size. It is cropped to fill the view and queued with IMMEDIATE
            // priority.
            com.bumptech.glide.Glide.with(context).load(String.valueOf(StartActivity.config.get(stringDecrypt("", 52)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE).into(dialogInformBinding.image);
        }



        // String.valueOf turns a missing entry into the text "null". The sheet appears whenever
        // that text differs from the installed version name, including when getVersionName returns
        // null.
        if (!String.valueOf(StartActivity.config.get(stringDecrypt("", 52))).equals(getVersionName(context)))
        {

            DialogInformBinding dialogInformBinding = DialogInformBinding.inflate(LayoutInflater.from(context));
            BottomSheetDialog updateBottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
            updateBottomSheetDialog.setContentView(dialogInformBinding.getRoot());
            // When the two decoded values match, back presses and outside taps cannot close this
            // sheet. Only the button failure paths below can close it, and those check the same
            // condition.
            updateBottomSheetDialog.setCancelable(!String.valueOf(StartActivity.config.get(stringDecrypt("", 52))).equals(stringDecrypt("", 52)));

            updateBottomSheetDialog.setOnShowListener(dialogInterface -> setupSheetBehavior(updateBottomSheetDialog, dialogInformBinding, dialogInterface));
            updateBottomSheetDialog.show();
            updateBottomSheetDialog.getWindow().setWindowAnimations(R.style.BottomSheetAnimation);

            UiUtils.setCornerRadii(context, dialogInformBinding.getRoot(), 24, 24, 0, 0);


            // The update sheet hides the image card and shows text and buttons only.
            dialogInformBinding.imageCard.setVisibility(View.GONE);
            dialogInformBinding.title.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 52))));
            dialogInformBinding.subTitle.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 52))));
            dialogInformBinding.button1.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 52))));
            dialogInformBinding.button2.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 52))));
            dialogInformBinding.button3.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 52))));

            if (TextUtils.isEmpty(String.valueOf(StartActivity.config.get(stringDecrypt("", 52))) )) {
                dialogInformBinding.button1.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(String.valueOf(StartActivity.config.get(stringDecrypt("", 52))) )) {
                dialogInformBinding.button2.setVisibility(View.GONE);
            }




            if (TextUtils.isEmpty(String.valueOf(StartActivity.config.get(stringDecrypt("", 52))) )) {
                dialogInformBinding.button3.setVisibility(View.GONE);
            }



            // A successful launch leaves the sheet open. A failed launch dismisses it only when
            // the sheet is cancelable under the same check as above.
            dialogInformBinding.button1.setOnClickListener(view -> {
                try {
                    Intent intent = new Intent();
                    intent.setAction(stringDecrypt("", 52));
                    intent.setData(Uri.parse(String.valueOf(StartActivity.config.get(stringDecrypt("", 52)))));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!String.valueOf(StartActivity.config.get(stringDecrypt("", 52))).equals(stringDecrypt("", 52))) {
                        updateBottomSheetDialog.dismiss();
                    }
                }
            });
            dialogInformBinding.button2.setOnClickListener(view -> {
                try {
                    Intent intent = new Intent();
                    intent.setAction(stringDecrypt("", 52));
                    intent.setData(Uri.parse(String.valueOf(StartActivity.config.get(stringDecrypt("", 52)))));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!String.valueOf(StartActivity.config.get(stringDecrypt("", 52))).equals(stringDecrypt("", 52))) {
                        updateBottomSheetDialog.dismiss();
                    }
                }
            });
            dialogInformBinding.button3.setOnClickListener(view -> {
                try {
                    Intent intent = new Intent();
                    intent.setAction(stringDecrypt("", 52));
                    intent.setData(Uri.parse(String.valueOf(StartActivity.config.get(stringDecrypt("", 52)))));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!String.valueOf(StartActivity.config.get(stringDecrypt("", 52))).equals(stringDecrypt("", 52))) {
                        updateBottomSheetDialog.dismiss();
                    }
                }
            });
        }


    }

    /**
     * Page 2's web view gets the first chance to handle back. It is used only when that page is
     * showing and mAgentWeb.back() returns true; every other case falls through to the
     * double-press exit.
     */
    @Override
    public void onBackPressed() {
        ThreeFragment threeFragment = (ThreeFragment) fragments.get(2);
        if (threeFragment.mAgentWeb != null) {
            if (binding.viewpager.getCurrentItem() == 2 && ((ThreeFragment) fragments.get(2)).mAgentWeb.back()) {
                   //允许返回上一页
                ((ThreeFragment) fragments.get(2)).mAgentWeb.getWebCreator().getWebView().goBack();
            } else {
                // The first press shows a toast and records its time. A second press within 2000
                // ms calls finishAffinity. For example, presses at 10,000 and 11,500 ms exit,
                // because the gap is 1,500. A second press at 12,500 ms shows the toast again and
                // resets the time.
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 2000) {
                    Toast.makeText(context, stringDecrypt("", 52), Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;
                } else {
                    finishAffinity();
                }
            }
        } else {
            // The same double-press exit applies when the web agent on page 2 has not been
            // created.
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                Toast.makeText(context, stringDecrypt("", 52), Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
            } else {
                finishAffinity();
            }
        }
    }


    /**
     * Holds the time of the last toast-showing back press. It starts at 0, so the first press is
     * always more than 2000 ms after it and shows the toast.
     */
    private long firstTime = 0;


    /**
     * Only passes through to the superclass; it adds no start-up work of its own.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

}
