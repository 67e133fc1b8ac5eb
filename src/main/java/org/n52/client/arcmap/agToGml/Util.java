/*
 * Static helpers that turn nested string lists into delimited text and back, and that check or
 * take apart strings, URLs and file paths. getEsriTextFromJaggedList joins cells and rows with the
 * given separators. getJaggedListFromText reverses this by splitting the text into rows and
 * passing each row to getListFromText for its cells. The other methods are independent checks on
 * paths and URLs, and several of them reuse isValidString and hasFileExtension. No state is kept
 * between calls.
 */
package org.n52.client.arcmap.agToGml;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Declared abstract and holding only static members, so it cannot be instantiated and is used
 * through the class name.
 */
public abstract class Util {
	
	//ToDo: add standard documentation to this class

	public static boolean isValidString(String someString) 
	{
		boolean res = false;
		
		// Null and empty both count as invalid; a string of only spaces counts as valid, since
		// only the length is checked.
		if ((someString != null) && (someString.length() > 0)) {
			res = true;
		}
		
		return res;
	}
	
	/**
	 * An empty outer list yields an empty string. Example: rows [a, b,c] and [d], with ";" as row
	 * separator, "," as column separator and a double quote as grouping marker, give a,"b,c";d.
	 */
	public static String getEsriTextFromJaggedList(ArrayList<ArrayList<String>> jaggedList,
												   String rowSeparator,
												   String colSeparator,
												   String agroupator) 
	{
		String res = "";
		StringBuilder temp = new StringBuilder();
		
		if (jaggedList.size() > 0) {
			boolean firstRow = true;
			for (ArrayList<String> row : jaggedList) {
				StringBuilder newRow = new StringBuilder();
				boolean firstCell = true;
				for (String element : row) {
					String newElement = "";
					
					// A cell holding the column separator is wrapped in the grouping marker so it
					// reads back as one cell, unless it already contains the marker, in which case
					// it is left unchanged.
					if (element.contains(colSeparator)) {
						if (element.contains(agroupator)) {
							newElement = element;
						} else {
							newElement = agroupator + element + agroupator;
						}						
					} else {
						newElement = element;
					}

					// Separators go only between items, so no row or cell starts or ends with one.
					if (!firstCell) {
						newRow.append(colSeparator);
						newRow.append(newElement);
					} else {
						newRow.append(newElement);
					}
					firstCell = false;
				}
				
				if (!firstRow) {
					temp.append(rowSeparator);
					temp.append(newRow.toString());
				} else {
					temp.append(newRow.toString());					
				}
				firstRow = false;
			}
		}
		
		res = temp.toString();
		
		return res;
	}	
	
	/**
	 * Returns an empty list for null or empty text, and otherwise one inner list per row.
	 */
	public static ArrayList<ArrayList<String>> getJaggedListFromText(String arrayAsText,
			   														 String rowSeparator,
			   														 String columnSeparator,
			   														 String aggrupator) 
	{
		ArrayList<ArrayList<String>> res = new ArrayList<ArrayList<String>>();
		ArrayList<String> singleRowList = new ArrayList<String>();
		
		if ((arrayAsText != null) && (arrayAsText.length() > 0)) {
			if (arrayAsText.contains(rowSeparator)) {
				// String.split treats rowSeparator as a regular expression and drops trailing
				// empty pieces.
				String[] rowArray = arrayAsText.split(rowSeparator);
				
				for (int i = 0; i < rowArray.length; i++) {
					singleRowList = getListFromText(rowArray[i], columnSeparator, aggrupator);
					res.add(singleRowList);
				}
			} else {
				singleRowList = getListFromText(arrayAsText, columnSeparator, aggrupator);
				res.add(singleRowList);
			}
		}
		
		return res;
	}
	

	public static ArrayList<String> getListFromText(String arrayAsText,
													String separator,
													String agroupator) 
	{
		ArrayList<String> res = new ArrayList<String>();
		String[] resArray = new String[1];
		ArrayList<String> tempList = new ArrayList<String>();
		
		if ((arrayAsText != null) && (arrayAsText.length() > 0)) {
			// grouped text is split on the grouping marker instead of the separator
			if (arrayAsText.contains(agroupator)) {
				// Pieces are trimmed and empty ones dropped, so a quoted "b,c" splits into an
				// empty piece and b,c, and yields the single cell b,c.
				String[] tempArray = arrayAsText.split(agroupator);
				
				for (int i = 0; i < tempArray.length; i++) {
					String temp = tempArray[i].trim();
					
					if ((temp.length() > 0) && (temp != " ")) {
						tempList.add(temp);
					}
				}
				
				res = tempList;
				
			} else {
				if (arrayAsText.contains(separator)) {
					resArray = arrayAsText.split(separator);
				} else {
					resArray[0] = arrayAsText;					
				}
				
				// Without the marker, cells come from splitting on separator, also as a regular
				// expression; text without the separator becomes a single cell.
				res = new ArrayList<String>(Arrays.asList(resArray));
			}
		}
		
		return res;
	}
	
	/**
	 * Returns false for null or empty input, and true when the text parses as a URL and converts
	 * to a URI; any failure is rethrown as a plain Exception prefixed "ERROR: ", with the original
	 * as cause.
	 */
	public static boolean isUrlValid(String aUrl) throws Exception 
	{
		boolean res = false;
		
		try {
			if (isValidString(aUrl)) {
				URL url = new URL(aUrl);
				url.toURI();
				res = true;
			}
		} catch (URISyntaxException e) {
			throw new Exception("ERROR: " + e.getMessage(), e);
		} catch (Exception e) {
			throw new Exception("ERROR: " + e.getMessage(), e);
		}
		
		return res;
	}
		
	/**
	 * Returns the first row whose cell at positionInList equals searchedText, as that same row
	 * object. Null, empty or too-short rows are skipped, and an empty new list is returned when
	 * nothing matches.
	 */
	public static ArrayList<String> searchInJaggedStringList(ArrayList<ArrayList<String>> jaggedList, 
													  		 int positionInList,
													  		 String searchedText)
	{
		ArrayList<String> res = new ArrayList<String>();
		
		if ((jaggedList != null) && (jaggedList.size() > 0)) {
			for (ArrayList<String> test : jaggedList) {
				if ((test != null) && (test.size() > 0) && (test.size() > positionInList)) {
					String temp = test.get(positionInList);
					
					if (temp.equals(searchedText)) {
						res = test;
						break;
					}
				}
			}
		}
		
		return res;
	}
	
	public static boolean isStringInList(ArrayList<String> list, String value) {
		boolean res = false;
		
		for (String listElement : list) {
			if (listElement.equals(value)) {
				res = true;
				break;				
			}
		}
		
		return res;
	}
	
	public static String getFileExtension(String filePath) {
		String res = "";
		
		if (hasFileExtension(filePath)) {
			// Takes everything after the last dot, so a.tar.gz gives gz; a path without a dot
			// gives an empty string.
			res = filePath.substring(filePath.lastIndexOf(".") + 1);
		}
		
		return res;
	}
	
	public static boolean hasFileExtension(String filePath) {
		boolean res = false;
		
		if (filePath.lastIndexOf(".") >= 0) {
			res = true;
		}		
		
		return res;
	}
	
	public static boolean isValidFolder(String path) {
		boolean res = false;
		
		if (isValidString(path)) {
			File folder = new File(path);
			
			res = folder.isDirectory();
		}
		
		return res;
	}
	
	public static boolean fileExist(String path) {
		boolean res = false;
		
		if (isValidString(path)) {
			File file = new File(path);
			
			res = file.exists();
		}
		
		return res;
	}
	
	public static boolean isValidFileName(String fileName) {
		boolean res = false;
		
		if ((isValidString(fileName)) && (hasFileExtension(fileName))) {
			String ext = getFileExtension(fileName);
			
			// Requires at least one character before the dot: a.txt passes because 5 > 4, while
			// .txt fails because 4 > 4.
			if (fileName.length() > (ext.length() + 1)) {
				res = true;
			}
		}
		
		return res;
	}
	
	public static String getFileName(String filePath, boolean includeExtension) {
		String res = "";
		
		if (isValidString(filePath)) {
			// Cuts at the last File.separator, so /tmp/a.txt on a slash-separated system gives
			// a.txt, or a when the extension is dropped.
			if (filePath.lastIndexOf(File.separator) >= 0) {
				res = filePath.substring(filePath.lastIndexOf(File.separator) + 1);
			} else {
				res = filePath;
			}
			
			if (!includeExtension) {
				res = removeExtension(res);
			}
		}
		
		return res;
	}
	
	public static String removeExtension(String fileName) {
		String res = "";
		
		if (isValidString(fileName)) {
			if (hasFileExtension(fileName)) {
				// Cuts only at the last dot, so a.tar.gz becomes a.tar.
				res = fileName.substring(0, fileName.lastIndexOf("."));
			} else {
				res = fileName;
			}
		}
		
		return res;
	}	
	
	/**
	 * Checks run in order: existence, regular file, writable, then the delete result, and the
	 * first failure stops the method. Each IllegalArgumentException is caught below and rethrown
	 * as a plain Exception prefixed "ERROR: ", so callers only ever see Exception, with the
	 * original as cause.
	 */
	public static void deleteFile(String filePath) throws Exception {
		try {
			if (!fileExist(filePath)) {
				throw new IllegalArgumentException("No such a file: " + filePath);
			}
			File file = new File(filePath);

			// check if file is a normal file
			if (!file.isFile()) {
				throw new IllegalArgumentException("Invalid file: " + filePath);
			}

			// check if file is writable (and delete privilege)
			if (!file.canWrite()) {
				throw new IllegalArgumentException("File is write protected: " + filePath);
			}

			// attempt to delete the file
			boolean isDeleted = file.delete();

			if (!isDeleted) {
				throw new IllegalArgumentException("Deletion failed");
			}
		} catch (Exception e) {
			throw new Exception("ERROR: " + e.getMessage(), e);
		}
	}
	
}
