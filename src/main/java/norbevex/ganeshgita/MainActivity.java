/*
 * Shows one chapter of a text at a time from string resources, with a filterable list of chapter
 * labels to pick from and buttons that change the reading size. onCreate sets up a custom
 * action-bar title, connects the search box to the list adapter's filter, and connects the size
 * buttons to the two body views. It also makes list clicks swap the heading and body text, and it
 * opens on chapter one. The body text size lives in a static field that every instance of the
 * activity shares. The options menu opens an about dialog or hands fixed web addresses to other
 * apps.
 */
package norbevex.ganeshgita;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

public class MainActivity extends AppCompatActivity {
    Typeface typeface;
    ActionBar actionBar;
    /**
     * Static, so the chosen size outlives this activity instance and is shared by all of them.
     * Starts at 16 and moves by 1 per tap, not below 1; setTextSize(float) reads it as sp.
     */
    public  static float size_of_items = 16;
    public TextView title,display, display1;
    TextView tv ,namavali,atext,atitle;
    Button ok;

    ListView list ;
    /**
     * These labels fill the list and are compared in the click handler below, so changing a label
     * here needs the same change in its branch there.
     */
    String chapters[] ={"१","२","३","४","५","६","७","८","९","१०","११",};

        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);
           actionBar = getSupportActionBar();
            // An elevation of 0 removes the shadow under the bar.
            actionBar.setElevation(0);

            // This TextView, built in code, becomes the action bar's title view and gets the
            // loaded font, a grey colour and a size of 21 sp.
            TextView tv = new TextView(getApplicationContext());
            final Typeface typeface1 = ResourcesCompat.getFont(this, R.font.laila);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            tv.setLayoutParams(lp);
            tv.setTextSize(21);
            tv.setText("श्री गणेश गीता");
            tv.setTextColor(Color.parseColor("#9e9e9e") );
            tv.setTypeface(typeface1, Typeface.NORMAL);

            // Setting only DISPLAY_SHOW_CUSTOM clears the other display flags, so the bar's
            // default title is hidden and only the custom view shows.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(tv);
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#121212")));

            list = findViewById(R.id.dattaartilist);
            // Each row is inflated from the listview layout, and its label is put into that
            // layout's namavalititle TextView.
            final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.listview,R.id.namavalititle, chapters);

            list.setAdapter(adapter);
            EditText editText = findViewById(R.id.edittext);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // ArrayAdapter's built-in filter keeps items that start with the typed text,
                    // so typing "१" leaves "१", "१०" and "११"; an empty query brings back all
                    // eleven.
                    adapter.getFilter().filter(charSequence);
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    adapter.getFilter().filter(charSequence);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            ImageView increase = findViewById(R.id.increasesize);
            ImageView decrease = findViewById(R.id.descreasesize);
            namavali = findViewById(R.id.namavalititle);

            // These listeners use display and display1, which are assigned further down; this
            // works because clicks can only arrive after onCreate has returned.
            increase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For example, 16 becomes 17. Only the two body views change, and the chapter
                    // heading keeps its own size.
                    size_of_items++;
                    display.setTextSize(size_of_items);
                    display1.setTextSize(size_of_items);
                }
            });
            decrease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // At 1, a tap leaves the value at 1, but the size is still applied again to
                    // both views.
                    if(size_of_items > 1) {
                        size_of_items--;
                    }
                    display.setTextSize(size_of_items);
                    display1.setTextSize(size_of_items);
                }
            });

            title = findViewById(R.id.title);
            display = findViewById(R.id.display);
           display1 = findViewById(R.id.display1);
           // Because the field is static, a new instance of this activity picks up the last chosen
           // size instead of 16.
           display.setTextSize(size_of_items);
           display1.setTextSize(size_of_items);

           // The screen starts on chapter one, which matches the branch for the first list item.
           display.setText(R.string.GaneshGitaAdhyay1);
           display1.setText(R.string.GaneshGitaAdhyay1_1);
            title.setText("अध्याय १");
            
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Read the label from the adapter, not from chapters[position], because once
                    // the filter runs the positions refer to the filtered list.
                    String chapter = (String) parent.getAdapter().getItem(position);
                    // Only chapter 1 is split across two text views
                    if(chapter.equals("१")){
                        // Each branch sets the heading and body from a fixed string resource; a
                        // label that matches no branch leaves the screen as it was.
                        title.setText("अध्याय १");
                        display.setText(R.string.GaneshGitaAdhyay1);
                        display1.setText(R.string.GaneshGitaAdhyay1_1);
                        // display1 has to be made visible again here, because choosing any other
                        // chapter hides it.
                        display1.setVisibility(View.VISIBLE);
                    }
                    else if(chapter.equals("२")){
                        title.setText("अध्याय २");
                        display.setText(R.string.GaneshGitaAdhyay2);
                        // GONE hides the second view and also removes its space from the layout;
                        // its old text stays in the view but is not shown.
                        display1.setVisibility(View.GONE);
                    }
                    else if(chapter.equals("३")){
                        title.setText("अध्याय ३");
                        display.setText(R.string.GaneshGitaAdhyay3);
                        display1.setVisibility(View.GONE);
                    }
                    else if(chapter.equals("४")){
                        title.setText("अध्याय ४");
                        display.setText(R.string.GaneshGitaAdhyay4);
                        display1.setVisibility(View.GONE);
                    }
                    else if(chapter.equals("५")){
                        title.setText("अध्याय ५");
                        display.setText(R.string.GaneshGitaAdhyay5);
                        display1.setVisibility(View.GONE);
                    }
                    else if(chapter.equals("६")){
                        title.setText("अध्याय ६");
                        display.setText(R.string.GaneshGitaAdhyay6);
                        display1.setVisibility(View.GONE);
                    }
                    else if(chapter.equals("७")){
                        title.setText("अध्याय ७");
                        display.setText(R.string.GaneshGitaAdhyay7);
                        display1.setVisibility(View.GONE);
                    }
                    else if(chapter.equals("८")){
                        title.setText("अध्याय ८");
                        display.setText(R.string.GaneshGitaAdhyay8);
                        display1.setVisibility(View.GONE);
                    }
                    else if(chapter.equals("९")){
                        title.setText("अध्याय ९");
                        display.setText(R.string.GaneshGitaAdhyay9);
                        display1.setVisibility(View.GONE);
                    }
                    else if(chapter.equals("१०")){
                        title.setText("अध्याय १०");
                        display.setText(R.string.GaneshGitaAdhyay10);
                        display1.setVisibility(View.GONE);
                    }
                    else if(chapter.equals("११")){
                        title.setText("अध्याय ११");
                        display.setText(R.string.GaneshGitaAdhyay11);
                        display1.setVisibility(View.GONE);
                    }
                }
            });
        }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The ids are checked in separate ifs, not else-if, and even after a match the item is
        // still passed to the superclass, whose result is returned.
        int id = item.getItemId();

        if(id == R.id.info)
        {
            // A new dialog is built from the aboutdialog layout on each tap, and its OK button
            // only dismisses it.
            final Dialog dialog =new Dialog(MainActivity.this);
            dialog.setContentView(R.layout.aboutdialog);

            atext = dialog.findViewById(R.id.atext);
            ok = dialog.findViewById(R.id.ok);
            atitle = dialog.findViewById(R.id.atitle);

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // A transparent window background means only the layout's own drawing shows, without
            // the default dialog background behind it.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

        }

        if(id== R.id.feedback)
        {
            // This hands a fixed web address to whichever app handles ACTION_VIEW; the moreapps
            // branch below does the same with another address.
            Intent intent= new Intent(Intent.ACTION_VIEW, Uri.parse("https://forms.gle/FEEDBACK_FORM_ID"));
            startActivity(intent);
        }
        if(id == R.id.moreapps)
        {
            Intent intent =new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu show, and its item taps come back through
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu,menu);
        return true;
    }
}
