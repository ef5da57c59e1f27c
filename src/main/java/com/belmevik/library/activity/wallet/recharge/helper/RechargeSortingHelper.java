/*
 * Sorts the given int array ascending in place with bubble sort. getSorted returns that same
 * array, so the caller's array is changed too.
 */
package com.belmevik.library.activity.wallet.recharge.helper;

public class RechargeSortingHelper {

    private int[] array;

    public RechargeSortingHelper(int[] array){
        this.array = array;
    }

    public void bubbleSort(){
        int temp;
        int i,j,n = array.length;

        for(i=0;i<n-1;i++){
            // Each outer pass moves the largest remaining value to the end, so {50, 10, 20}
            // becomes {10, 20, 50}.
            for(j=0;j<n-i-1;j++)
            if(array[j]>array[j+1]){
                temp = array[j];
                array[j] = array[j+1];
                array[j+1] = temp;
            }
        }
    }

    public int[] getSorted(){
        return this.array;
    }

}
