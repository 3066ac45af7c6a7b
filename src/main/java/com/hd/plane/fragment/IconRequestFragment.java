/*
 * Lists the apps from IconRequestList as a multiple-choice list, each row with its label and icon.
 * When the request fab is pressed, the checked apps are collected, the host's progress dialog is
 * shown, and an AsyncTask runs writeRequest off the main thread. On success the host gets the app
 * list to email; on failure the dialog tagged DIALOG_ICON is dismissed and a snackbar shows. The
 * host activity must implement Callbacks, and outputDir is set in onActivityCreated, before the
 * fab is wired.
 */
package com.hd.plane.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.crashlytics.android.Crashlytics;
import com.hd.plane.R;
import com.hd.plane.util.IconRequestList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The apps that have no icon in the pack. The request fab packs the chosen apps' icons and their
 * appfilter lines into a zip in outputDir and hands the list to the activity to email.
 */
public class IconRequestFragment extends Fragment {
    /**
     * Static, so it is shared by every instance and stays set after the fragment is gone.
     */
    public static String outputDir;
    private Callbacks callbacks;
    private ListView listView;
    private ArrayList<IconRequestList.App> apps;

    public interface Callbacks {
        void showIconDialog();

        void sendIconRequestEmail(StringBuilder appList);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException at attach if the activity does not implement Callbacks, so a
        // wrong host fails at once rather than on the first request.
        callbacks = (Callbacks) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null list from IconRequestList becomes an empty one, so the adapter and sendRequest
        // never see null.
        apps = IconRequestList.getIconRequestList() == null
                ? new ArrayList<IconRequestList.App>() : IconRequestList.getIconRequestList();
        listView = (ListView) inflater.inflate(R.layout.fragment_request, container, false);
        listView.setAdapter(new ArrayAdapter<IconRequestList.App>(getActivity(),
                android.R.layout.simple_list_item_multiple_choice, apps) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A simple_list_item_multiple_choice row is a CheckedTextView, so the cast holds;
                // its text is replaced with the app name instead of the toString that ArrayAdapter
                // put there.
                CheckedTextView item = (CheckedTextView) super.getView(position, convertView, parent);
                item.setText(getItem(position).name);
                Drawable icon = getItem(position).icon;
                int size = getResources().getDimensionPixelSize(R.dimen.request_icon_size);
                // setCompoundDrawables draws the icon at its own bounds, so they are first set to
                // a request_icon_size square.
                icon.setBounds(0, 0, size, size);
                item.setCompoundDrawables(icon, null, null, null);
                return item;
            }
        });
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The path is <external storage>/<main folder>/<theme folder>/<request folder>, each
        // folder name a string resource; the directory is created only when a request is written.
        outputDir = new File(Environment.getExternalStorageDirectory(), getString(R.string.main_external_storage_folder)
                + "/" + getString(R.string.theme_external_storage_folder) + "/" + getString(R.string.request_external_storage_folder)).getPath();
        // The fab lives in the activity layout, so it is found through getActivity, now that the
        // activity's view exists.
        FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab_request);
        fab.setVisibility(View.VISIBLE);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRequest();
            }
        });
    }

    private void sendRequest() {
        final ArrayList<IconRequestList.App> chosen = new ArrayList<IconRequestList.App>();
        // The checked positions index into apps, so walking 0 to size-1 keeps the chosen apps in
        // list order; e.g. checks at 0 and 3 give apps 0 and 3, in that order.
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < apps.size(); i++)
            if (checked.get(i))
                chosen.add(apps.get(i));
        // When nothing is checked, a short notice shows and the method returns before the dialog
        // opens, so no empty zip is written.
        if (chosen.isEmpty()) {
            Snackbar.make(listView, R.string.request_none, Snackbar.LENGTH_SHORT).show();
            return;
        }
        // On failure the dialog is found by the tag DIALOG_ICON, so showIconDialog must add it
        // under that tag.
        callbacks.showIconDialog();
        new AsyncTask<Void, Void, StringBuilder>() {
            @Override
            protected StringBuilder doInBackground(Void... params) {
                try {
                    // File writing runs on the background thread; an IOException is logged to
                    // Crashlytics and turned into a null result.
                    return writeRequest(new File(outputDir), chosen);
                } catch (IOException e) {
                    Crashlytics.logException(e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(StringBuilder appList) {
                // Runs on the main thread; a null result means writeRequest failed.
                if (appList != null) {
                    callbacks.sendIconRequestEmail(appList);
                } else {
                    ((DialogFragment) getFragmentManager().findFragmentByTag("DIALOG_ICON")).dismiss();
                    Snackbar.make(listView, R.string.request_failed, Snackbar.LENGTH_LONG).show();
                }
            }
        }.execute();
    }

    /**
     * Writes each app's icon as a PNG and an appfilter.xml naming them, zips them to
     * <device>-<release>.zip in dir, and returns one "name: component" line per app.
     */
    static StringBuilder writeRequest(File dir, ArrayList<IconRequestList.App> chosen) throws IOException {
        // An existing directory is reused, and mkdirs also creates missing parents; if the
        // directory cannot be made, the method stops before any file is written.
        if (!dir.isDirectory() && !dir.mkdirs())
            throw new IOException("Cannot create " + dir);
        StringBuilder appList = new StringBuilder();
        // appfilter.xml is built in memory alongside the plain list, so both are done in one pass
        // over chosen.
        StringBuilder appfilter = new StringBuilder("<resources>\n");
        ArrayList<File> files = new ArrayList<File>();
        for (IconRequestList.App app : chosen) {
            // The component is lower-cased and every run of other characters collapses to one
            // underscore, e.g. com.foo/com.foo.Main gives com_foo_com_foo_main.
            String drawable = app.component.toLowerCase().replaceAll("[^a-z0-9]+", "_");
            File png = new File(dir, drawable + ".png");
            // A file of the same name is overwritten, and the stream closes in finally even if
            // compress throws.
            OutputStream out = new FileOutputStream(png);
            try {
                // PNG is lossless, so the quality of 100 has no effect.
                toBitmap(app.icon).compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            files.add(png);
            // Each line maps the component to the PNG's name without its extension, e.g.
            // ComponentInfo{com.foo/com.foo.Main} to com_foo_com_foo_main.
            appfilter.append("    <item component=\"ComponentInfo{").append(app.component)
                    .append("}\" drawable=\"").append(drawable).append("\" />\n");
            appList.append(app.name).append(": ").append(app.component).append('\n');
        }
        File appfilterFile = new File(dir, "appfilter.xml");
        OutputStream out = new FileOutputStream(appfilterFile);
        try {
            // The closing tag is added only now, after every item line, and the XML is written as
            // UTF-8.
            out.write(appfilter.append("</resources>\n").toString().getBytes("UTF-8"));
        } finally {
            out.close();
        }
        files.add(appfilterFile);
        // The zip is named from the device code name and the Android release, so a later request
        // on the same device overwrites the earlier zip.
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, Build.DEVICE + "-" + Build.VERSION.RELEASE + ".zip")));
        try {
            byte[] buffer = new byte[8192];
            for (File file : files) {
                // Entries are stored by file name only, with no folder, in the order written: the
                // PNGs first and appfilter.xml last.
                zip.putNextEntry(new ZipEntry(file.getName()));
                InputStream in = new FileInputStream(file);
                try {
                    // Copies the file in 8192-byte chunks until read reports the end of the file.
                    for (int n; (n = in.read(buffer)) > 0; )
                        zip.write(buffer, 0, n);
                } finally {
                    in.close();
                }
                zip.closeEntry();
            }
        } finally {
            // Closing the zip writes its central directory; the archive cannot be read without it.
            zip.close();
        }
        return appList;
    }

    /** Draws a copy of the icon, so the list's own Drawable keeps its bounds. */
    private static Bitmap toBitmap(Drawable listIcon) {
        Drawable icon = listIcon.getConstantState().newDrawable();
        // The bitmap takes the icon's intrinsic size, with at least 1 pixel per side because
        // createBitmap rejects 0; a drawable with no intrinsic size reports -1 and so gives a 1x1
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, icon.getIntrinsicWidth()), Math.max(1, icon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds cover the whole bitmap, so the icon is drawn at its full intrinsic size.
        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        icon.draw(canvas);
        return bitmap;
    }
}
