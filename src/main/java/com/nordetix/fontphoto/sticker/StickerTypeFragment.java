/*
 * Offers five sticker categories and, on a tap, passes the full asset paths of the chosen
 * category's stickers to the listener. The listener is the parent fragment, taken in onCreate only
 * if it implements StickerTypeListener2. The "more" button is handled separately by
 * MoreStickerClickListener. Each category button lists the asset folder sticker_type/NN, remembers
 * NN in stickerType, and prefixes every file name with that folder.
 */
package com.nordetix.fontphoto.sticker;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nordetix.fontphoto.R;

import java.io.IOException;

public class StickerTypeFragment extends Fragment implements View.OnClickListener{
	
	StickerTypeListener2 listener;
	String stickerType = "01";
	public final String assetPathPrefix = "sticker_type/face/sticker_type_";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getParentFragment() instanceof StickerTypeListener2) {
			listener = (StickerTypeListener2)getParentFragment();
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.layout_sticker_types, container,false);
		bindClickListeners(v);
		return v;
	}
	private void bindClickListeners(View v){
		v.findViewById(R.id.btn_more_effect).setOnClickListener(new MoreStickerClickListener(this));
		
		v.findViewById(R.id.btn_effect1).setOnClickListener(this);
		v.findViewById(R.id.btn_effect2).setOnClickListener(this);
		v.findViewById(R.id.btn_effect3).setOnClickListener(this);
		v.findViewById(R.id.btn_effect4).setOnClickListener(this);
		v.findViewById(R.id.btn_effect5).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		try{
			
			// Nothing happens once the fragment is detached.
			if(getActivity() != null) {
				String[] list=null;
				switch(v.getId()) {
					case R.id.btn_effect1:
						stickerType="01";
						list = getActivity().getAssets().list("sticker_type/01");
						break;
					case R.id.btn_effect2:
						stickerType="02";
						list = getActivity().getAssets().list("sticker_type/02");
						break;
					case R.id.btn_effect3:
						stickerType="03";
						list = getActivity().getAssets().list("sticker_type/03");
						break;
					case R.id.btn_effect4:
						stickerType="04";
						list = getActivity().getAssets().list("sticker_type/04");
						break;
					case R.id.btn_effect5:
						stickerType="05";
						list = getActivity().getAssets().list("sticker_type/05");
						break;
				}
				// Turn asset file names into full asset paths
				for(int cc=0; cc<list.length;cc++){
					// E.g. button 3 with asset "a.png" gives "sticker_type/03/a.png".
					list[cc]="sticker_type/"+stickerType+ "/" + list[cc];
				}
				listener.onStickersLoaded(list);
			}
		}catch(IOException e){
			e.printStackTrace();
		}
		
	}
	
}
