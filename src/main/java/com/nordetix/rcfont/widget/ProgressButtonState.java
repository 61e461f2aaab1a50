/*
 * States the end listeners store in a CircularProgressButton's k field.
 */
package com.nordetix.rcfont.widget;

enum ProgressButtonState
{
    PROGRESS, IDLE, COMPLETE, ERROR;
}
