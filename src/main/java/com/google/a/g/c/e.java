/*
 * Computes the four QR mask penalty scores and tests, per mask pattern, whether a module falls
 * under the mask. Each scorer reads the matrix's byte array as array[y][x], with 1 for dark and 0
 * for light, and returns its own penalty sum, so a caller can add the scores to compare masks. The
 * run score handles rows and columns through one private helper, called once per direction.
 */
package com.google.a.g.c;

import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.QRCode;

final class e {

  /**
   * Adds the run penalty along rows to the run penalty along columns; a line of six equal cells
   * scores 3+1 = 4.
   */
  static int a(ByteMatrix matrix) {
    return (a(matrix, true) +
            a(matrix, false));
  }

  /**
   * Counts every 2x2 square of one colour at 3 points each, including overlapping squares, so a
   * 3x3 single-colour block holds four squares and scores 12. The loops stop one short of each
   * edge so that x+1 and y+1 stay in range.
   */
  static int b(ByteMatrix matrix) {
    byte[][] array = matrix.getArray();
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    int penalty = 0;
    for (int y = 0; y < height - 1; y++) {
      for (int x = 0; x < width - 1; x++) {
        byte value = array[y][x];
        if (value == array[y][x + 1] &&
            value == array[y + 1][x] &&
            value == array[y + 1][x + 1]) {
          penalty += 3;
        }
      }
    }
    return penalty;
  }

  /**
   * Scores 40 for each start cell of a 1,0,1,1,1,0,1 sequence that also has four light cells right
   * after it or right before it. The check runs both across the row and down the column. Each
   * bounds test comes before the reads it guards, so short-circuit evaluation keeps the indexes
   * inside the array.
   */
  static int c(ByteMatrix matrix) {
    byte[][] array = matrix.getArray();
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    int penalty = 0;
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        if (x + 6 < width && 
        	array[y][x] == 1 && 
        	array[y][x + 1] == 0 && 
        	array[y][x + 2] == 1 && 
        	array[y][x + 3] == 1 && 
        	array[y][x + 4] == 1 && 
        	array[y][x + 5] == 0 && 
        	array[y][x + 6] == 1 && 
        	(x + 10 < width && 
        	array[y][x + 7] == 0 &&
            array[y][x + 8] == 0 &&
            array[y][x + 9] == 0 &&
            array[y][x + 10] == 0
            ||
            x - 4 >= 0 && 
            array[y][x - 1] == 0 &&
            array[y][x - 2] == 0 &&
            array[y][x - 3] == 0 &&
            array[y][x - 4] == 0)) {
          penalty += 40;
        }
        if (y + 6 < height && 
        	array[y][x] == 1 && 
        	array[y + 1][x] == 0 && 
        	array[y + 2][x] == 1 &&
            array[y + 3][x] == 1 && 
            array[y + 4][x] == 1 && 
            array[y + 5][x] == 0 && 
            array[y + 6][x] == 1 && 
            ( 
              y + 10 < height && 
              array[y + 7][x] == 0 && 
              array[y + 8][x] == 0 && 
              array[y + 9][x] == 0 && 
              array[y + 10][x] == 0 
              || 
              y - 4 >= 0 &&
              array[y - 1][x] == 0 && 
              array[y - 2][x] == 0 && 
              array[y - 3][x] == 0 && 
              array[y - 4][x] == 0)) {
          penalty += 40;
        }
      }
    }
    return penalty;
  }

  /**
   * Scores how far the share of dark cells is from half, at 10 points per whole 5% step. With 60
   * of 100 cells dark, 60.0-50.0 = 10, and 10/5*10 = 20. At 47.5%, the cast truncates -2.5 to -2,
   * which gives 2/5 = 0.
   */
  static int d(ByteMatrix matrix) {
    byte[][] array = matrix.getArray();
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    int darkCount = 0;
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        if (array[y][x] == 1) {
          darkCount++;
        }
      }
    }
    int totalBits = matrix.getHeight() * matrix.getWidth();
    int fivePercentVariances =
        Math.abs((int) ((double) darkCount / totalBits * 100.0 - 50.0));
    return fivePercentVariances / 5 * 10;
  }

  /**
   * Returns true where the chosen mask formula evaluates to 0. For pattern 3 at x=1, y=2, (2+1)%3
   * = 0, so the result is true.
   */
  static boolean a(int maskPattern, int x, int y) {
    if (!QRCode.isValidMaskPattern(maskPattern)) {
      throw new IllegalArgumentException("Invalid mask pattern");
    }
    int intermediate, temp;
    switch (maskPattern) {
      case 0: intermediate = (y + x) & 0x1; break;
      case 1: intermediate = y & 0x1; break;
      case 2: intermediate = x % 3; break;
      case 3: intermediate = (y + x) % 3; break;
      case 4: intermediate = ((y >>> 1) + (x / 3)) & 0x1; break;
      case 5:
        temp = y * x;
        intermediate = (temp & 0x1) + (temp % 3);
        break;
      case 6:
        temp = y * x;
        intermediate = (((temp & 0x1) + (temp % 3)) & 0x1);
        break;
      case 7:
        temp = y * x;
        intermediate = ((temp % 3) + ((y + x) & 0x1)) & 0x1;
        break;
      default:
        throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
    }
    return intermediate == 0;
  }

  /**
   * Adds 3 when a run of equal cells reaches five and 1 for each cell after that. It scans rows
   * when isHorizontal is true and columns otherwise. iValue carries over between lines, but
   * iRunCount restarts at 0, so a match with the previous line's last cell still counts as a run
   * of 1.
   */
  private static int a(ByteMatrix matrix, boolean isHorizontal) {
    int penalty = 0;
    byte iValue = -1;
    int max = isHorizontal ? matrix.getHeight() : matrix.getWidth();
    int rMax = isHorizontal ? matrix.getWidth() : matrix.getHeight();
    byte[][] array = matrix.getArray();
    for (int i = 0; i < max; i++) {
      int iRunCount = 0;
      for (int j = 0; j < rMax; j++) {
        byte jValue = isHorizontal ? array[i][j] : array[j][i];
        if (jValue == iValue) {
          iRunCount++;
          if (iRunCount == 5) {
            penalty += 3;
          } else if (iRunCount > 5) {
            penalty++;
          }
        } else {
          iRunCount = 1;
          iValue = jValue;
        }
      }
    }
    return penalty;
  }

}
