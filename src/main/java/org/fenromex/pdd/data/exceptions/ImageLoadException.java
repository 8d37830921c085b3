package org.fenromex.pdd.data.exceptions;

/**
 * Исключение, бросаемое в случае невозможности загрузить изображение
 */
public class ImageLoadException extends Exception {
}
