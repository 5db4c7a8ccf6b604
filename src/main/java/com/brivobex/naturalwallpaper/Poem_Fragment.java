/*
 * Shows one image entry at a time from rows read out of the bundled database, letting the user
 * open it full size, step forward or back, and mark or unmark it as a favourite. onActivityCreated
 * copies each row into four parallel lists kept at the same index, then wires the buttons; all
 * handlers share the Position field as the current index. The fragment's arguments must carry
 * "Name" and "Position", and the views are looked up on the activity, so its layout must already
 * contain them. Favourite changes are written to the database and mirrored in the favourites list
 * so navigation shows the right button.
 */
package com.brivobex.naturalwallpaper;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
public class Poem_Fragment extends Fragment{
private String Temp_name;
String value ;
private ImageLoader imgLoader;
private ImageView EnterButton5;
private ImageView Next;
private ImageView Back;
private ImageView Share;
private ImageView FavADD;
private ImageView FavREMOVE;
/**
 * Index into the parallel lists of the entry on screen; the navigation handlers keep it within
 * 0..names.size()-1.
 */
int Position;
private TextView header;
LazyAdapter3 adapter;
 ListView list;
 ArrayList<String> names;
 ArrayList<String> imageUrls;
 ArrayList<String> links;
 /**
  * Favourite flag per row: 0 means not a favourite, any other value means favourite.
  */
 ArrayList<Integer> favourites;
  TempDatabaseAdapter db;
private ProgressDialog pDialog;

 static final String KEY_ADD= "Name";
 static final String KEY_TITLE = "title";
 static final String KEY_P = "Body";
 
 public static final int progress_bar_type = 0;
ArrayList<HashMap<String, String >> mainlist = new ArrayList<HashMap<String, String>>();

public int DownType=1;
public String FileShreURL="";

private ArrayAdapter<String> listAdapter ;

    private ListView mainListView ;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.poem_fragment,
				container, false);
		

		return rootView;
	}
    @Override
   public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    // Ad banner
    AdView mAdView = (AdView) getActivity().findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder()
            .build();
    mAdView.loadAd(adRequest);
    setTitle("Wallpaper");
     // The first image comes from this argument, while later steps load from imageUrls, so the
     // caller passes the starting image's address here.
     value = getArguments().getString("Name");
     Position=getArguments().getInt("Position");
    names = new ArrayList<String>();
 	imageUrls = new ArrayList<String>();
 	links = new ArrayList<String>();
 	favourites = new ArrayList<Integer>();
 	 db = new TempDatabaseAdapter(getActivity());
	  try {
		  	db.open();
	  } 
	  catch (SQLException sqle){
		  Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", sqle);		
	  }
	  catch (IOException e) {
		  Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", e);		
	  }	
 	
 	  
 	 // Columns 0, 1, 2 and 4 of each row feed names, imageUrls, links and favourites, so all four
 	 // lists grow together and one index addresses the same row in each.
 	 Cursor c = db.Name_Poem();
 	  if (c.moveToFirst()) {
	   do {
		   names.add(c.getString(0));
		   imageUrls.add(c.getString(1));
		   links.add(c.getString(2));
		   favourites.add(c.getInt(4));
	   		} while (c.moveToNext());
 	  }
 	  c.close();
 	  // The rows are copied into memory; the favourite buttons below update both the database
 	  // and the favourites list.
 	  db.close();
    	
 	EnterButton5 = (ImageView) getActivity().findViewById(R.id.image);
	Next=(ImageView) getActivity().findViewById(R.id.img_next);
 	Back=(ImageView) getActivity().findViewById(R.id.img_pre);
 	Share=(ImageView) getActivity().findViewById(R.id.img_share);
	FavADD=(ImageView) getActivity().findViewById(R.id.img_addfav);
 	FavREMOVE=(ImageView) getActivity().findViewById(R.id.img_removefav);
 	header=(TextView) getActivity().findViewById(R.id.txtHeader);
 	EnterButton5.setVisibility(View.VISIBLE);
    
     imgLoader = new ImageLoader(getActivity().getApplicationContext());
     imgLoader.DisplayImage(value, EnterButton5);
     // Position from the arguments must index a loaded row; an out-of-range value makes this get
     // throw.
     header.setText(names.get(Position));
  // Only one of the two favourite buttons is visible at a time, chosen from the stored flag.
  if(favourites.get(Position)== 0 )
  {
 FavREMOVE.setVisibility(View.GONE);
 FavADD.setVisibility(View.VISIBLE);
  }
  else
  {
 FavADD.setVisibility(View.GONE);
 FavREMOVE.setVisibility(View.VISIBLE);
 				}
    		
 	
 //On button Click    
    EnterButton5.setOnClickListener(new OnClickListener() { 
     	public void onClick(View v) {
     		// Opens the full-view activity with the link and name of the current row, not the
     		// thumbnail address.
     		Intent intent2 = new Intent(getActivity().getApplicationContext(), ImageAvctivity.class);
     	intent2.putExtra("http", links.get(Position));
	 	intent2.putExtra("name", names.get(Position));
	 	startActivity(intent2);

     	
     	}
     	});
  
   //On button Click    
    Next.setOnClickListener(new OnClickListener() { 
	public void onClick(View v) {
		// Increments before checking, so at the end the index briefly passes the last row and is
		// pulled back: with 5 rows and Position 4 it becomes 5, fails the test and returns to 4,
		// leaving the view unchanged.
		Position++;
		
		if(Position < names.size()){
			
			    imgLoader = new ImageLoader(getActivity().getApplicationContext());
			    imgLoader.DisplayImage(imageUrls.get(Position), EnterButton5);
			    header.setText(names.get(Position));
			    if(favourites.get(Position)== 0 )
			    {
			   FavREMOVE.setVisibility(View.GONE);
			   FavADD.setVisibility(View.VISIBLE);
			    }
			    else
			    {
			   FavADD.setVisibility(View.GONE);
			   FavREMOVE.setVisibility(View.VISIBLE);
			   }
			    }
		else{

			Position=names.size()-1;
		}	
	
	}
	});
    
  //On button Click    
    Back.setOnClickListener(new OnClickListener() { 
    	public void onClick(View v) {

    		// Mirror of Next: from Position 0 it drops to -1, fails the test and is reset to 0
    		// with no redraw.
    		Position--;
    		
    		if(Position >= 0){
    			
    			    imgLoader = new ImageLoader(getActivity().getApplicationContext());
    			    imgLoader.DisplayImage(imageUrls.get(Position), EnterButton5);
    			    header.setText(names.get(Position));
    			    if(favourites.get(Position)== 0 )
    			    {
    			   FavREMOVE.setVisibility(View.GONE);
    			   FavADD.setVisibility(View.VISIBLE);
    			    }
    			    else
    			    {
    			   FavADD.setVisibility(View.GONE);
    			   FavREMOVE.setVisibility(View.VISIBLE);
    			   }
    			    }
    		else{

    			Position=0;
    		}	
    	
    	}
    	});

   //On button Click 	
    FavADD.setOnClickListener(new OnClickListener() { 
    	public void onClick(View v) {
	// Each favourite action opens and closes its own adapter because the one used for loading was
	// closed after reading.
	TempDatabaseAdapter db = new TempDatabaseAdapter(getActivity());
	try {
		db.open();
	}
	catch (SQLException sqle){
		Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", sqle);		
	}
	catch (IOException e) {
		Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", e);		
	}	
	db.FavAdd(names.get(Position));
	 db.close();
	 // Buttons are flipped without re-reading the database; the flag kept for stepping away and
	 // back is set too.
	 favourites.set(Position, 1);
	 FavADD.setVisibility(View.GONE);
	 FavREMOVE.setVisibility(View.VISIBLE);
 }
    });

 
    FavREMOVE.setOnClickListener(new OnClickListener() { 
   	public void onClick(View v) {
		TempDatabaseAdapter db = new TempDatabaseAdapter(getActivity());
		try {
			db.open();
		}
		catch (SQLException sqle){
			Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", sqle);		
		}
		catch (IOException e) {
			Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", e);		
		}	
			 // The row is identified by its name, so the database update hits whichever rows share
			 // that name.
			 db.favdelete(names.get(Position));
					 db.close();	
	favourites.set(Position, 0);
	FavADD.setVisibility(View.VISIBLE);
	FavREMOVE.setVisibility(View.GONE);
					}						
					});
    
    
 }
////////////////////SETTITLE////////////////////////////////////   
    public void setTitle(CharSequence title ){
		getActivity().getActionBar().setTitle(title);
	}
}
