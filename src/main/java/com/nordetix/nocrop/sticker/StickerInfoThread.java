/*
 * Builds one protobuf request for its type id with the app's version code and language, posts it,
 * and converts the matching category of the reply into StickerBean objects. Results go to
 * whichever StickerUpdateCallback was given, which is StickerDownloadManager when it starts the
 * load.
 */
package com.nordetix.nocrop.sticker;

import android.os.Handler;
import android.os.Looper;

import com.nordetix.fontphoto.FontApplication;
import com.nordetix.fontphoto.util.AppInfoUtils;
import com.nordetix.image.loader.ProtobufHttp;
import com.nordetix.nocrop.bean.StickerBean;
import com.nordetix.nocrop.protocol.buffer.NoCropInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches sticker info for one category over protobuf. New stickers reach the callback on the main
 * thread; errors are reported from this worker thread.
 */
class StickerInfoThread extends Thread{
	
	StickerInfoThread (StickerInfoLoader loader, int typeId, StickerUpdateCallback callback) {
		this.typeId = typeId;
		this.loader = loader;
		this.callback = callback;
	}
	
	final StickerUpdateCallback callback;
	final int typeId;
	final StickerInfoLoader loader;
	
	@Override
	public void run () {
		NoCropInfo.StickerReq stickerReq = NoCropInfo.StickerReq.newBuilder ()
				.setAid(1)
				.setPlat(10)
				.setVer(AppInfoUtils.getVersionCode(FontApplication.getApplicationInstance()))
				.setTid(typeId)
				.setLang(AppInfoUtils.getLanguage(FontApplication.getApplicationInstance()))
				.setState(1)
				.build ();
		try {
			NoCropInfo.StickerRes response = NoCropInfo.StickerRes.parseFrom (ProtobufHttp.post ("http://sticker.example/NoCropWeb/external/getStickerInfos.do", stickerReq.toByteArray ()));
			// Any status other than 10000 is reported as an error with the message Status Error.
			if (10000 == response.getStat ()) {
				
				List<NoCropInfo.SType> typeList = response.getListList ();
				
				if (typeList != null) {
					NoCropInfo.SType type;
					for (int i=0; i<typeList.size(); i++) {
						
						type = typeList.get(i);
						// Only the first category whose id equals the requested one is used; if
						// none matches, neither callback method runs.
						if (type.getTid() == typeId) {
							
							List<NoCropInfo.Sticker> stickerList0 = type.getWlistList ();
							List<StickerBean> stickerList = new ArrayList<StickerBean> ();
							for (int k=0; k<stickerList0.size(); k++) {
								NoCropInfo.Sticker sticker0 = stickerList0.get (k);
								
								StickerBean sticker = new StickerBean ();
								sticker.setTypeId(typeId);
								sticker.setId(sticker0.getSid());
								sticker.setMd5(sticker0.getMd5());
								sticker.setSize(sticker0.getSize());
								sticker.setUrl(sticker0.getUrl());
								// Every fetched sticker starts at status 0, so StickerAdapter
								// loads its image with a StickerImageLoadListener.
								sticker.setStatus(0);
								
								stickerList.add (sticker);
							}
							
							// Merged on the main thread, where the sticker panel's adapter reads the same list.
							new Handler(Looper.getMainLooper()).post(new Runnable() {
								@Override
								public void run() {
									callback.onStickersUpdated(typeId, stickerList);
								}
							});
							
							break;
						}
					}
				}
			} else {
				callback.onStickerUpdateError (typeId, "Status Error");
			}
			
		} catch (Exception e) {
			System.out.print(e.toString());
			callback.onStickerUpdateError(typeId, e.toString());
		}
		
	}
}
