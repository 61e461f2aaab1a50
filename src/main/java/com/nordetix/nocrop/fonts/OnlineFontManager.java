/*
 * Keeps the list of online fonts that are not yet stored locally and reports it to registered
 * FontListener objects. reload either issues a request through the inherited ExpiringRequest
 * logic, with this object as the callback, or, when no request is needed, hands each listener a
 * copy of the fonts already held. On success the list is rebuilt from the response, leaving out
 * fonts that FontManager2 reports as local, matched by id. removeFont and addFont adjust the list
 * afterwards.
 */
package com.nordetix.nocrop.fonts;

import com.nordetix.fontphoto.bean.NewFontRes;
import com.nordetix.nocrop.bean.FontBean;
import com.nordetix.nocrop.bean.FontList;
import com.nordetix.nocrop.callback.FontListener;
import com.nordetix.nocrop.callback.LoadError;
import com.nordetix.nocrop.font.FontUpdater;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Web manager to pull fonts.
 */
public class OnlineFontManager extends ExpiringRequest implements RequestCallback<NewFontRes> {
    private static OnlineFontManager instance;

    /**
     * A HashSet, so a listener added twice is kept and notified only once.
     */
    private HashSet<FontListener> listeners;

    private ArrayList<FontBean> fonts;

    private OnlineFontManager() {
        listeners = new HashSet<FontListener>();
        fonts = new ArrayList<FontBean>();
    }

    public void addListener(FontListener listener) {
        listeners.add(listener);
    }

    public void removeListener(FontListener listener) {
        listeners.remove(listener);
    }

    public static OnlineFontManager getInstance() {
        if (instance == null) {
            instance = new OnlineFontManager();
        }
        return instance;
    }

    public void reload() {
        if (needsRequest()) {
            // The result arrives later through onSuccess or onError.
            request(2, this, null);
        } else {
            // check if could hit the cache.
            for (FontListener listener : listeners) {
                // ArrayList.clone is shallow: each listener gets its own list, so changing it
                // leaves fonts intact, but the FontBean objects are shared.
                listener.onFontsCached((ArrayList<FontBean>) fonts.clone());
            }
        }
    }

    @Override
    public void onSuccess(NewFontRes newFontRes, LoadError errorCode) {
        // The state is updated before listeners run, so a reload triggered from a listener sees
        // the success.
        state = RequestState.SUCCESS;
        // Cleared first so the new response replaces the previous result instead of being merged
        // into it.
        fonts.clear();
        parseFonts(newFontRes);
        // notify the font list
        for (FontListener listener: listeners) {
            listener.onFontsLoaded((ArrayList<FontBean>) fonts.clone());
        }
    }

    private void parseFonts(NewFontRes newFontRes) {
        // contains uses FontBean.equals, so a server font is skipped when a local font has the
        // same id; for example, server ids 3, 5 and 9 with local id 5 leave 3 and 9 in fonts.
        ArrayList<FontBean> localFonts = FontManager2.getInstance().getFonts(true);
        int maxId = 0;
        FontBean fontBean;
        for (NewFontRes.NewFont newFont : newFontRes.getFonts()) {
            fontBean = new FontBean();
            fontBean.setFontBean(newFont);
            // maxId covers every server font, including those skipped as local; in the example
            // above it becomes 9.
            if (fontBean.getId() > maxId) {
                maxId = fontBean.getId();
            }
            if (!localFonts.contains(fontBean)) {
                fonts.add(fontBean);
            }
        }
        // update shown max id for fontUpdater when get web font list success
        FontUpdater.getInstance().setShownMaxId(maxId);
        FontList fontList = TypefaceCache.getInstance().getFontList();
        // A cached font list that is marked as showing new fonts is cleared from TypefaceCache.
        if (null != fontList && fontList.isShowNew()) {
            // if there are new fonts, we had better refresh the font list.
            TypefaceCache.getInstance().clearFontList();
        }
    }

    @Override
    public void onError(LoadError errorCode) {
        // fonts keeps whatever it held before, so later cached reloads still return the last
        // successful result.
        state = RequestState.FAIL;
        // notify the font list
        for (FontListener listener: listeners) {
            listener.onFontsFailed();
        }
    }
    
    /** 
     * 把已经下载的字体从在线字体列表中删除
     */
    public void removeFont(FontBean fontBean) {
        // Matches by id through FontBean.equals and removes only the first match.
        fonts.remove(fontBean);
    }

    /**
     * Adds the font to the online font list unless it is already in it.
     */
    public void addFont(FontBean fontBean) {
        // The id-based contains check keeps duplicates out even when the bean is a different
        // object.
        if(!fonts.contains(fontBean)){
            fonts.add(fontBean);
        }
    }
}
