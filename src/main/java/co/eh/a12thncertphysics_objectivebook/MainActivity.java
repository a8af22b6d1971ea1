/*
 * Shows the chapter list inflated from activity_main and, on a tap, starts MainActivity2 with the
 * tapped row's text. No adapter is set here, so the rows are whatever chapter_list already holds.
 */
package co.eh.a12thncertphysics_objectivebook;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/** Lists the chapter titles; a tap opens that title in MainActivity2 as the "PdfFileName" extra. */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Valid only after setContentView; before it, findViewById returns null.
        ListView chapterList = findViewById(R.id.chapter_list);
        chapterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, MainActivity2.class);
                // The item's toString is sent, so the reader gets the visible title, not a row
                // position.
                intent.putExtra("PdfFileName", parent.getItemAtPosition(position).toString());
                startActivity(intent);
            }
        });
    }

    public class InterstitialAdActivity{

    }
}
