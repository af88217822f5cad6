/*
 * Renders a fixed HTML snippet into a TextView, then replaces it with two copies of that styled
 * text joined by a space, and draws a drawable over the joining space.
 */
package com.jalvanix.unpaid;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.ImageView;
import android.widget.TextView;

public class MainActivityTest extends Activity {

	TextView tv;
	ImageView image;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
				
	String myText =
		    "<H2>Lorem Ipsum</H2> is simply dummy text of the printing "  +
		    "and typesetting industry.<Br/><Br/> and more recently with desktop publishing " +
		    "software like Aldus PageMaker including versions of Lorem Ipsum.." +
		    "Lorem Ipsum is simply dummy text of the printing "  +
		    "and typesetting industry. and more recently with desktop publishing " +
		    "software like Aldus PageMaker including versions of Lorem Ipsum";


		tv = (TextView)findViewById(R.id.message_view);
		 // fromHtml turns the H2 and Br tags into style spans and line breaks; this first setText
		 // is overwritten at the end.
		 Spanned htmlSpan = Html.fromHtml(myText);
		 tv.setText(htmlSpan);
		
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		
		ssb.append(htmlSpan);
		// len1 is the index of the separating space; a 300-character span puts the space at 300,
		// and the image covers [300, 301).
		int len1 = ssb.length();
		ssb.append(" ");
		ssb.append(htmlSpan);
		
		
		Drawable d = getResources().getDrawable(R.drawable.truck);
		// ImageSpan draws within the drawable's bounds, so bounds are set to its intrinsic size.
		d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		ImageSpan myImage = new ImageSpan(d);
		// EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the image span.
		ssb.setSpan(myImage, len1, len1+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		
		tv.setText(ssb);
		
	}
}
