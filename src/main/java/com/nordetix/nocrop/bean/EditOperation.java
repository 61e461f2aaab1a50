/*
 * Describes one image edit action as an operation id paired with a string resource and a drawable
 * resource, and builds the fixed set of six such actions; callers branch on getOperationId by
 * comparing it with the ID_ constants.
 */
package com.nordetix.nocrop.bean;

import com.nordetix.nocrop.R;

public class EditOperation {

    /**
     * Operation ids run from 0 to 5; they are values to compare against getOperationId, not
     * positions in the array from getEditOperations.
     */
    public static final int ID_CENTER = 0;

    public static final int ID_FULL = 1;

    public static final int ID_ROTATE_90 = 2;

    public static final int ID_MIRROR_HOR = 3;

    public static final int ID_MIRROR_VER = 4;

    public static final int ID_CROP = 5;

    private int operationId;
    private int operationNameResId;
    private int operationIconResId;

    public EditOperation(int operationId, int operationNameResId, int operationIconResId) {
        this.operationId = operationId;
        this.operationNameResId = operationNameResId;
        this.operationIconResId = operationIconResId;
    }

    public int getOperationId() {
        return operationId;
    }

    public int getOperationNameResId() {
        return operationNameResId;
    }

    public int getOperationIconResId() {
        return operationIconResId;
    }

    /**
     * Builds a new array on each call. The order is FULL, CENTER, ROTATE_90, MIRROR_HOR,
     * MIRROR_VER, CROP, so index 0 holds id 1 and index 1 holds id 0, while indices 2 to 5 match
     * their ids.
     */
    public static EditOperation[] getEditOperations() {
        return new EditOperation[]{new EditOperation(EditOperation.ID_FULL,
                R.string.edit_operation_name_full_screen,
                R.drawable.fontphoto_rotate_full),
                new EditOperation(EditOperation.ID_CENTER,
                        R.string.edit_operation_name_full_screen,
                        R.drawable.fontphoto_rotate_center),
                new EditOperation(EditOperation.ID_ROTATE_90,
                        R.string.edit_operation_name_full_screen,
                        R.drawable.fontphoto_rotate_rotate),
                new EditOperation(EditOperation.ID_MIRROR_HOR,
                        R.string.edit_operation_name_full_screen,
                        R.drawable.fontphoto_rotate_hclip),
                new EditOperation(EditOperation.ID_MIRROR_VER,
                        R.string.edit_operation_name_full_screen,
                        R.drawable.fontphoto_rotate_vclip),
                new EditOperation(EditOperation.ID_CROP,
                        R.string.edit_operation_name_full_screen,
                        R.drawable.fontphoto_rotate_crop),
        };
    }

}
