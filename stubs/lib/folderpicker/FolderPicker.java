/* Stand-in for the folder picker library: a small working replacement in stubs/. */
package lib.folderpicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the folders under external storage; tapping one goes into it, and "Choose" answers
 * RESULT_OK with the folder's absolute path in the extra "data". Back answers RESULT_CANCELED.
 */
public class FolderPicker extends Activity {
    private File current;
    private TextView tvPath;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tvPath = new TextView(this);
        tvPath.setPadding(24, 24, 24, 24);
        Button btnChoose = new Button(this);
        btnChoose.setText("Choose");
        btnChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra("data", current.getAbsolutePath()));
                finish();
            }
        });
        ListView lvFolders = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lvFolders.setAdapter(adapter);
        lvFolders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open(new File(current, adapter.getItem(position)));
            }
        });
        root.addView(tvPath);
        root.addView(btnChoose);
        root.addView(lvFolders);
        setContentView(root);
        open(Environment.getExternalStorageDirectory());
    }

    private void open(File folder) {
        current = folder;
        tvPath.setText(folder.getAbsolutePath());
        List<String> names = new ArrayList<>();
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    names.add(child.getName());
                }
            }
        }
        Collections.sort(names);
        adapter.clear();
        adapter.addAll(names);
    }
}
