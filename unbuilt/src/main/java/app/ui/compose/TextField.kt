/*
 * Renders non-wrapping text from a String or an AnnotatedString. Both composables resolve their
 * style through mergeThemed, which fills each unspecified argument from the theme's content color
 * or the given TextStyle, then pass the result to BasicText with softWrap off.
 */
package app.ui.compose

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified

@Composable
fun TextLabel(
    text : String,
    modifier : Modifier,
    style: TextStyle,
    textAlign : TextAlign,
    lineHeight: TextUnit,
    fontSize: TextUnit = style.fontSize,
    letterSpacing: TextUnit = style.letterSpacing,
    fontWeight: FontWeight? = style.fontWeight,
    color: Color,
    fontFamily: FontFamily? = style.fontFamily,
    minLines: Int = 1,
    maxLines: Int,
    overflow: TextOverflow
){
    // fontWeight and fontFamily are copied as given rather than falling back, so passing null
    // clears the style's value; their defaults equal the style's own.
    val style = style.mergeThemed(
        textAlign,fontSize,color,fontWeight,fontFamily,lineHeight,letterSpacing
    )
    // softWrap is false, so lines break only at explicit newlines, and text wider than the layout
    // is handled by overflow.
    BasicText(
        text, modifier, style, overflow = overflow,
        softWrap = false, maxLines = maxLines, minLines = minLines
    )
}

/**
 * Same as TextLabel but takes an AnnotatedString, so spans inside the text keep their own styling
 * over the merged style.
 */
@Composable
fun TextFieldWithStyle(
    text : AnnotatedString,
    modifier: Modifier,
    style: TextStyle,
    textAlign: TextAlign,
    fontSize: TextUnit = style.fontSize,
    letterSpacing: TextUnit = style.letterSpacing,
    fontWeight: FontWeight? = style.fontWeight,
    color: Color,
    lineHeight: TextUnit,
    fontFamily: FontFamily? = style.fontFamily,
    minLines: Int = 1,
    maxLines: Int,
    overflow: TextOverflow
){
    // Color picks the first specified of the argument, LocalContentColor and the style color:
    // Unspecified, Red, Black gives Red, so the style's color is used only when no content color
    // is provided.
    val style = style.mergeThemed(
        textAlign, fontSize, color,fontWeight,fontFamily,lineHeight,letterSpacing)
    BasicText(
        text,modifier,style,overflow = overflow,
        softWrap = false,maxLines = maxLines,minLines = minLines
    )
}


// Specified explicit values win; otherwise the themed content color or the style's own values are used
@Composable
fun TextStyle.mergeThemed(
    textAlign: TextAlign,
    fontSize: TextUnit,
    color: Color,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    lineHeight: TextUnit,
    letterSpacing: TextUnit,
) = this.copy(
    color = arrayOf(
        color,
        LocalContentColor.current,
        this.color
    ).firstOrNull { it != Color.Unspecified } ?: Color.Unspecified,
    fontSize = arrayOf(fontSize, this.fontSize).firstOrNull { it.isSpecified } ?: TextUnit.Unspecified,
    fontWeight = fontWeight,
    fontFamily = fontFamily,
    lineHeight = arrayOf(lineHeight, this.lineHeight).firstOrNull { it.isSpecified } ?: TextUnit.Unspecified,
    letterSpacing = arrayOf(letterSpacing, this.letterSpacing).firstOrNull { it.isSpecified } ?: TextUnit.Unspecified,
    textAlign = arrayOf(textAlign, this.textAlign).firstOrNull { it != TextAlign.Unspecified } ?: TextAlign.Unspecified
)
