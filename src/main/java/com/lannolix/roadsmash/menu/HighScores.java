/*
 * Keeps a ten-slot table of best scores in a comma-separated local file and sorts it highest first
 * after each accepted score. load must run before the table is read. On the first run it creates
 * the file from the current all-zero array, and otherwise it parses the file. addScore stores the
 * last accepted score in newHighScore, or -1 when the score did not qualify.
 */
package com.lannolix.roadsmash.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class HighScores {
    public static int[] highScores = new int[10];
    public static String filename = "highscores.txt";
    public static int newHighScore = -1;

    public static void load(){
        if(!Gdx.files.local(filename).exists()){
            makeScoreFile();
        }else{
            loadScores();
        }
    }

    private static void makeScoreFile(){
        FileHandle handle = Gdx.files.local(filename);
        String saveData="";
        for(int i = 0; i < highScores.length;i++){
            saveData+=highScores[i]+",";
        }
        handle.writeString(saveData, true);
    }

    private static void loadScores(){
        FileHandle handle = Gdx.files.local(filename);
        // The file holds ten values, each followed by a comma. split drops the trailing empty
        // piece, and if there are fewer than ten numbers the loop throws.
        String [] scores = handle.readString().split(",");
        for(int i = 0; i < highScores.length;i++){
            highScores[i] = Integer.parseInt(scores[i]);
        }
    }

    /**
     * Exchange sort into descending order, so index 0 holds the top score that getTopScore
     * returns.
     */
    private static void sortScores(){
        for(int i = 0; i< highScores.length; i++){
            for(int j = i+1; j <highScores.length; j++){
                if(i!=j){
                    if(highScores[i]<highScores[j]){
                        int tmp = highScores[i];
                        highScores[i]=highScores[j];
                        highScores[j]=tmp;
                    }
                }
            }
        }
    }

    public static boolean addScore(int score){
        // The first slot holding the minimum is the one replaced. A score equal to that minimum is
        // not added, so a fresh all-zero table rejects a score of 0.
        int lowestIndex = 0;
        for(int i = 0; i < highScores.length;i++){
            if(highScores[i]<highScores[lowestIndex]){
                lowestIndex = i;
            }
        }
        boolean added;
        if(score>highScores[lowestIndex]){
            highScores[lowestIndex] = score;
            sortScores();
            newHighScore = score;
            saveScores();
            added = true;
        }else{
            newHighScore = -1;
            added = false;
        }
        return added;
    }

    public static void saveScores(){
        FileHandle handle = Gdx.files.local(filename);
        String saveData="";
        for(int i = 0; i < highScores.length;i++){
            saveData+=highScores[i]+",";
        }
        handle.writeString(saveData, false);

    }

    public static int getTopScore(){
        return highScores[0];
    }
}
